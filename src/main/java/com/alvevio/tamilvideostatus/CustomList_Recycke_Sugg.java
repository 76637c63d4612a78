/*
 * Binds suggested Tamil_Video items into rows from list_single_sugg, with each row sized from the
 * screen width. Only unsaved items with an image get a thumbnail, loaded from the decoded URL
 * through the shared Picasso. Tapping a row starts Video_Action with the item's fields and
 * finishes the hosting activity. The new video therefore replaces the current screen instead of
 * stacking on top of it.
 */
package com.alvevio.tamilvideostatus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CustomList_Recycke_Sugg  extends RecyclerView.Adapter<CustomList_Recycke_Sugg.MyViewHolder> {
    private final Activity context;
    private final ArrayList<Tamil_Video> vid_list;


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView thumb_imge;
        public LinearLayout rowitem;
        public CardView cvMain;

        public MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.txt);
            thumb_imge = view.findViewById(R.id.img);
            rowitem= view.findViewById(R.id.rowitem);
            cvMain= view.findViewById(R.id.cvMain);
        }
    }


    public CustomList_Recycke_Sugg(Activity context,
                                       ArrayList<Tamil_Video> vid_list) {

        this.context = context;
        this.vid_list = vid_list;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_single_sugg, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {


        holder.title.setText(vid_list.get(position).name);

        // Saved items get no thumbnail load here, unlike the other two adapters, which read the
        // local file.
        if(!vid_list.get(position).isSaved){
            if(context!=null && vid_list.get(position).image!=null) {
                Picasso.with(context).load(My_Utility.html_decode(vid_list.get(position).image).toString()).priority(Picasso.Priority.HIGH).into(holder.thumb_imge);
            }
        }

        holder.rowitem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(context!=null) {
                    Intent i = new Intent(context, Video_Action.class);
                    i.putExtra("ID", vid_list.get(position).id);
                    i.putExtra("NAME", vid_list.get(position).name);
                    i.putExtra("FULLNAME", vid_list.get(position).full_name);
                    i.putExtra("IMAGE", vid_list.get(position).image);
                    i.putExtra("VIDEO", vid_list.get(position).video);
                    i.putExtra("ISSAVED",vid_list.get(position).isSaved);
                    context.startActivity(i);
                    // Finishing the current activity removes it from the back stack, so Back from
                    // the new screen does not return to this one.
                    context.finish();
                }
            }
        });

        // The row size is recomputed on each bind from the default display width. On a
        // 1080-pixel-wide screen the row becomes 720 wide (1080 / 1.5) and 490 high (1080 / 2.2 =
        // 490.9, truncated by the int cast).
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        double cWidth = display.getWidth();

        holder.rowitem.getLayoutParams().height = (int) (cWidth / 2.2);
        holder.rowitem.getLayoutParams().width = (int) (cWidth / 1.5);

    }

    @Override
    public int getItemCount() {
        return vid_list.size();
    }

}
