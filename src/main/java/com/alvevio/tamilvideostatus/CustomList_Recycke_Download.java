/*
 * Shows the downloaded videos in rows from list_single_download, choosing thumbnails as the main
 * list does: saved items get a local file URI through Downloads.offline_picasso_instance, and the
 * rest get a decoded image URL. Tapping a row opens Video_Action with the item's fields. The
 * delete icon asks for confirmation. On "Yes" it drops the item's id entry from the DOWNLOADED
 * preference string, removes the item from vid_list and refreshes the whole list. vid_list is the
 * same list object the caller passed in.
 */
package com.alvevio.tamilvideostatus;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public class CustomList_Recycke_Download  extends RecyclerView.Adapter<CustomList_Recycke_Download.MyViewHolder> {
    private final Activity context;
    /**
     * Changed in place by the delete handler, so the caller's list object shrinks along with the
     * display.
     */
    private final ArrayList<Tamil_Video> vid_list;


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView thumb_imge;
        public ImageView video_delete;
        public LinearLayout rowitem;

        public MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.txt);
            thumb_imge = view.findViewById(R.id.img);
            video_delete = view.findViewById(R.id.video_delete);
            rowitem= view.findViewById(R.id.rowitem);
        }
    }


    public CustomList_Recycke_Download(Activity context,
                                     ArrayList<Tamil_Video> vid_list) {

        this.context = context;
        this.vid_list = vid_list;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_single_download, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {


        holder.title.setText(vid_list.get(position).name);

        if(vid_list.get(position).isSaved){
            // The local URI is the offline scheme, a colon and the absolute path of the file in
            // the public Downloads directory named by My_Utility.add_id_with_name(full_name, id).
            Downloads.offline_picasso_instance.load(Offline_Video_Handler.SCHEME_VIDEO + ":" + new File((Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + "/"+ My_Utility.add_id_with_name(vid_list.get(position).full_name,vid_list.get(position).id))).getAbsolutePath()).into(holder.thumb_imge);
        }else{
            if(context!=null && vid_list.get(position).image!=null) {
                Picasso.with(context).load(My_Utility.html_decode(vid_list.get(position).image).toString()).priority(Picasso.Priority.HIGH).into(holder.thumb_imge);
            }
        }



        // The handler uses the position captured at bind time, so the right item is removed only
        // as long as rows are rebound after each change.
        holder.video_delete.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // One listener serves both buttons, but only BUTTON_POSITIVE acts, so "No" just
                // closes the dialog.
                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which){
                            case DialogInterface.BUTTON_POSITIVE:
                                // The DOWNLOADED preference string keeps each entry as its id
                                // followed by "**". Only an "id**" at the start or right after
                                // another entry's "**" is dropped, so "11**" stays when 1 goes.
                                My_Utility.putstr("DOWNLOADED",My_Utility.getstr("DOWNLOADED",context).replaceAll("(?<=^|\\*\\*)"+vid_list.get(position).id+"\\*\\*",""),context);
                                // Removes by index; notifyDataSetChanged then rebinds every row so
                                // each listener captures its new position. Deleting position 2 of
                                // 5 leaves four rows, and the item formerly at 3 is rebound at 2.
                                vid_list.remove(position);
                                notifyDataSetChanged();
                                break;
                        }
                    }
                };
                // The dialog uses the adapter's Activity as its context.
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage("Are you sure want to delete?").setPositiveButton("Yes", dialogClickListener)
                        .setNegativeButton("No", dialogClickListener).show();
            }
        });

        holder.rowitem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(context!=null) {
                    // Same extras and keys as the other adapters, so Video_Action opens the same
                    // way from either list.
                    Intent i = new Intent(context, Video_Action.class);
                    i.putExtra("ID", vid_list.get(position).id);
                    i.putExtra("NAME", vid_list.get(position).name);
                    i.putExtra("FULLNAME", vid_list.get(position).full_name);
                    i.putExtra("IMAGE", vid_list.get(position).image);
                    i.putExtra("VIDEO", vid_list.get(position).video);
                    i.putExtra("ISSAVED", vid_list.get(position).isSaved);
                    context.startActivity(i);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return vid_list.size();
    }

}
