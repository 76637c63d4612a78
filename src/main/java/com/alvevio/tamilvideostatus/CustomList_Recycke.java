/*
 * Binds a list of Tamil_Video items into rows inflated from list_single, showing each item's name
 * and thumbnail, and opens Video_Action with the item's fields when a row is tapped. Saved items
 * get their thumbnail from a local file URI through Downloads.offline_picasso_instance; other
 * items load their decoded image URL with the shared Picasso. getItemViewType marks every
 * fifteenth position as an ad position. onBindViewHolder then shows the ad containers inside that
 * same row and has Utils.showNativeFb fill them.
 */
package com.alvevio.tamilvideostatus;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.alvevio.tamilvideostatus.utils.Utils;

import java.io.File;
import java.util.ArrayList;

public class CustomList_Recycke  extends RecyclerView.Adapter<CustomList_Recycke.MyViewHolder> {
    private final Activity context;
    private final ArrayList<Tamil_Video> vid_list;


    /**
     * linearNative and cardAds are the ad containers, visible only on ad positions; the other
     * views belong to the video item every row shows.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView thumb_imge;
        public LinearLayout rowitem,linearNative;
        public CardView cardView,cardAds;

        public MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.txt);
            thumb_imge = view.findViewById(R.id.img);
            rowitem= view.findViewById(R.id.rowitem);
            linearNative= view.findViewById(R.id.linearNative);
            cardView= view.findViewById(R.id.cardView);
            cardAds= view.findViewById(R.id.cardAds);
        }
    }


    public CustomList_Recycke(Activity context,
                                             ArrayList<Tamil_Video> vid_list) {

        this.context = context;
        this.vid_list = vid_list;

    }

    /**
     * viewType is ignored, so ad and data positions share one layout and differ only in which
     * containers are visible.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_single, parent, false);

        return new MyViewHolder(itemView);
    }

    /**
     * View type values returned by getItemViewType; flagPos is the spacing between ad positions.
     */
    public int TYPE_AD = 0;

    public int TYPE_DATA = 1;

    public int flagPos = 15;

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {


        holder.title.setText(vid_list.get(position).name);

        if(vid_list.get(position).isSaved){
            // The URI is the offline handler's scheme, a colon, and the absolute path of the file
            // in the public Downloads directory named by My_Utility.add_id_with_name(full_name,
            // id); it goes through the Picasso instance that Downloads.onCreate assigns.
            Downloads.offline_picasso_instance.load(Offline_Video_Handler.SCHEME_VIDEO + ":" + new File((Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + "/"+ My_Utility.add_id_with_name(vid_list.get(position).full_name,vid_list.get(position).id))).getAbsolutePath()).into(holder.thumb_imge);
        }else{
            if(context!=null && vid_list.get(position).image!=null) {
                // The stored image string passes through My_Utility.html_decode before loading,
                // and the request gets high priority.
                Picasso.with(context).load(My_Utility.html_decode(vid_list.get(position).image).toString()).priority(Picasso.Priority.HIGH).into(holder.thumb_imge);
            }
        }

        holder.rowitem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(context!=null) {
                    // Reads the item at the position captured when this row was bound and passes
                    // its fields, including isSaved, as extras under fixed keys.
                    Intent i = new Intent(context, Video_Action.class);
                    i.putExtra("ID", vid_list.get(position).id);
                    i.putExtra("NAME", vid_list.get(position).name);
                    i.putExtra("FULLNAME", vid_list.get(position).full_name);
                    i.putExtra("IMAGE", vid_list.get(position).image);
                    i.putExtra("VIDEO", vid_list.get(position).video);
                    i.putExtra("ISSAVED",vid_list.get(position).isSaved);
                    context.startActivity(i);
                }
            }
        });

        // A recycled view can arrive from either kind of position, so both branches set visibility
        // explicitly; otherwise ad containers left over from an earlier ad row would stay visible.
        if (getItemViewType(position) == TYPE_AD) {
            holder.linearNative.setVisibility(View.VISIBLE);
            holder.cardAds.setVisibility(View.VISIBLE);
            Utils.showNativeFb(context,holder.linearNative);
        } else {
            holder.linearNative.setVisibility(View.GONE);
            holder.cardAds.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is tested first because 0 % 15 is 0 and would otherwise make the first row an
        // ad: 14 gives TYPE_DATA, while 15 and 30 give TYPE_AD.
        if (position == 0) {
            return TYPE_DATA;
        } else {
            return position % flagPos == 0 ? TYPE_AD : TYPE_DATA;
        }
    }

    @Override
    public int getItemCount() {
        return vid_list.size();
    }

}
