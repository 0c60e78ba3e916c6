/*
 * Binds each Zikir to a mydhikirs_row view, reusing rows through a ViewHolder kept in the view's
 * tag. getView shows the title, the creation date reformatted for the device locale, current/total
 * progress, a daily tag, a details button when details exist and a tick once the target is
 * reached. Counts and items come from the list given to the constructor, so showing a new list
 * means building a new adapter.
 */
package com.dordavia.zikirmatik.zikirmatik.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordavia.dal.entities.Zikir;
import com.dordavia.zikirmatik.zikirmatik.R;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/*
 * Class to map the zikir list's values from data source to the ListView
 */
public class ZikirAdapter extends ArrayAdapter<Zikir> {
    private LayoutInflater inflater;
    private Activity pActivity;
    /**
     * Same list handed to ArrayAdapter; getCount and getView read it directly.
     */
    private ArrayList<Zikir> dhikrs;

    public ZikirAdapter(Activity activity, int textViewResourceId, ArrayList<Zikir> dhikrs) {
        super(activity, textViewResourceId, dhikrs);

        this.dhikrs = dhikrs;
        // Details dialogs use the activity that shows this list.
        pActivity = activity;
        inflater = (LayoutInflater) pActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return dhikrs.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are list positions, not zikirId values, so they shift when rows are removed.
        return position;
    }

    /**
     * Caches a row's subviews in its tag so a recycled view skips the findViewById lookups.
     */
    public static class ViewHolder {
        public TextView displayName;
        public TextView displayDate;
        public TextView displayCountTotal;
        public ImageView displayGreenTick;
        public ImageView displayDetails;
        public TextView displayDailyDhikrTag;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        ViewHolder holder;

        if (convertView == null) {
            vi = inflater.inflate(R.layout.mydhikirs_row, null);

            holder = new ViewHolder();
            holder.displayName = vi.findViewById(R.id.tvZikirName);
            holder.displayDate = vi.findViewById(R.id.tvZikirDate);
            holder.displayCountTotal = vi.findViewById(R.id.tvCountedTotal);
            holder.displayDailyDhikrTag = vi.findViewById(R.id.dailyDhikrTag);
            holder.displayGreenTick = vi.findViewById(R.id.greenTick);
            holder.displayDetails = vi.findViewById(R.id.btnDetails);

            vi.setTag(holder);
        } else {
            holder = (ViewHolder) vi.getTag();
        }

        //Get current Locale
        Locale current;

        // Android N and later expose a locale list; its first entry decides month names and AM/PM
        // text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            current = getContext().getResources().getConfiguration().getLocales().get(0);
        } else {
            current = getContext().getResources().getConfiguration().locale;
        }

        String dateString = dhikrs.get(position).createdDate;
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMM d, yyyy h:mm:ss aa", current);
        SimpleDateFormat dateFormatCurrent = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat dateFormatOld = new SimpleDateFormat("MMM d, yyyy h:mm:ss aa", current);
        // Stored dates are parsed first as yyyy-MM-dd HH:mm:ss; a null result falls back to the
        // display-style format. Parsing with a ParsePosition returns null on failure instead of
        // throwing.
        Date dt = dateFormatCurrent.parse(dateString, new ParsePosition(0));

        if (dt == null) {
            dt = dateFormatOld.parse(dateString, new ParsePosition(0));
        }

        int currentCount = dhikrs.get(position).currentCount;
        int totalCount = dhikrs.get(position).totalCount;

        holder.displayName.setText(dhikrs.get(position).title);

        // If neither format parses, the date is left empty, so a recycled row does not keep the
        // previous item's date.
        if (dt != null) {
            holder.displayDate.setText(dateFormat.format(dt));
        } else {
            holder.displayDate.setText("");
        }

        holder.displayCountTotal.setText(currentCount + "/" + totalCount);

        // Each field is set in both branches so a recycled row never keeps another item's tag,
        // button or tick.
        if (dhikrs.get(position).isDaily) {
            holder.displayDailyDhikrTag.setVisibility(View.VISIBLE);
            holder.displayDailyDhikrTag.setText(R.string.DailyDhikrTag);
        } else {
            holder.displayDailyDhikrTag.setVisibility(View.INVISIBLE);
            holder.displayDailyDhikrTag.setText("");
        }

        if (dhikrs.get(position).zikirDetails != null && dhikrs.get(position).zikirDetails.length() > 0) {
            holder.displayDetails.setVisibility(View.VISIBLE);

            // The listener is replaced on each bind, and the final position makes the dialog show
            // this row's details.
            holder.displayDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    AlertDialog zikirDetails = new AlertDialog.Builder(pActivity)
                            .setMessage(dhikrs.get(position).zikirDetails)
                            .setNegativeButton(R.string.Okay, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            })
                            .create();

                    zikirDetails.getWindow().setBackgroundDrawableResource(R.drawable.dialog_background);
                    zikirDetails.show();
                }
            });
        } else {
            holder.displayDetails.setVisibility(View.GONE);
        }

        // The tick appears once the count reaches or passes the total: 33 of 33 gives 0 and shows
        // it, 32 of 33 gives 1 and hides it.
        if ((totalCount - currentCount) <= 0) {
            holder.displayGreenTick.setVisibility(View.VISIBLE);
        } else {
            holder.displayGreenTick.setVisibility(View.GONE);
        }

        return vi;
    }
}
