/*
 * Feeds a ListView with one row per item. It inflates the row layout only when no recycled view is
 * offered, then fills the row with the item's name, category, image, want and need bars and
 * formatted post date. Each filled row carries its Item as the view tag and shares the one click
 * listener passed in, so that listener can tell which item was tapped from the clicked view. The
 * two bar tint colors are read from resources once, in the constructor, and reused for every row.
 */
package com.brinetia.wantneed.home.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brinetia.wantneed.R;
import com.brinetia.wantneed.core.models.Category;
import com.brinetia.wantneed.core.models.DateTimeZone;
import com.brinetia.wantneed.core.models.Item;
import com.brinetia.wantneed.core.utils.DateFormatEnum;
import com.brinetia.wantneed.core.utils.DateFormatter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ItemComponentAdapter extends BaseAdapter {

    private final Context context;
    private final List<Item> itemList;
    private final View.OnClickListener onClickListener;
    private final int wantColor;
    private final int needColor;

    public ItemComponentAdapter(Context context,
                                List<Item> itemList,
                                View.OnClickListener onClickListener) {
        this.context = context;
        this.itemList = itemList;
        this.onClickListener = onClickListener;

        wantColor = context.getResources().getColor(R.color.wantLevel_bgColor_color);
        needColor = context.getResources().getColor(R.color.needLevel_bgColor_color);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getView, which indexes the list without a null
        // check, is never called for it.
        int recordCount = 0;
        if (itemList != null) {
            recordCount = itemList.size();
        }

        return recordCount;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the Item; the Item is reached through the row's tag instead.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // Reuses the recycled row when one is given. Its old content stays until it is overwritten
        // below, which is why each field is set or cleared on every call.
        View retView = view;
        if (retView == null) {
            LayoutInflater vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            retView = vi.inflate(R.layout.item_list_layout, null);
        }

        Item item = itemList.get(position);
        // For a null entry the row is returned as it was, keeping any content and tag left from
        // the item it last showed, though the click listener is still attached.
        if (item != null) {
            TextView itemNameTextView = (TextView)retView.findViewById(R.id.itemListLayout_name_textView);
            if (itemNameTextView != null) {
                String itemName = item.getName();
                itemNameTextView.setText(itemName);
            }

            String categoryName = null;
            Category category = item.getCategory();
            if (category != null) {
                categoryName = category.getName();
            }

            if (categoryName != null) {
                TextView categoryNameTextView = (TextView)retView.findViewById(R.id.itemListLayout_category_textView);
                categoryNameTextView.setText(categoryName);
            } else {
                // Clears the category that a recycled row showed for its last item.
                ((TextView)retView.findViewById(R.id.itemListLayout_category_textView)).setText(null);
            }

            String imageLocation = item.getItemImageLocation();
            ImageView captureImageView = (ImageView)retView.findViewById(R.id.itemListLayout_item_icon_imageView);
            if (imageLocation != null && ! imageLocation.isEmpty()) {
                String imageLocationUri = "file:///" + imageLocation;
                ImageLoader imageLoaderInstance = ImageLoader.getInstance();
                imageLoaderInstance.displayImage(imageLocationUri, captureImageView);
            } else {
                captureImageView.setImageResource(R.drawable.ic_empty);
            }

            ProgressBar wantValueProgressBar = (ProgressBar)retView.findViewById(R.id.itemListLayout_want_value_progressBar);
            // SRC_IN keeps the drawable's shape and paints it in the given color, so the want bar
            // and the need bar differ only in tint.
            wantValueProgressBar.getProgressDrawable().setColorFilter(wantColor, PorterDuff.Mode.SRC_IN);
            wantValueProgressBar.setProgress(item.getWant());
            // Disabled so that the bar only displays the value.
            wantValueProgressBar.setEnabled(false);

            ProgressBar needValueProgressBar = (ProgressBar)retView.findViewById(R.id.itemListLayout_need_value_progressBar);
            needValueProgressBar.getProgressDrawable().setColorFilter(needColor, PorterDuff.Mode.SRC_IN);
            needValueProgressBar.setProgress(item.getNeed());
            needValueProgressBar.setEnabled(false);

            DateTimeZone postDateTimeZone = item.getPostDateTimeZone();
            String formattedPostDate = DateFormatter.formatDateTime(postDateTimeZone,
                    DateFormatEnum.CONCISE_DATE_TIME_FORMAT);
            TextView postedDateTextView = (TextView)retView.findViewById(R.id.itemListLayout_publicationDate_textView);
            postedDateTextView.setText(formattedPostDate);
            // The tag is what a click listener reads to know which item was tapped.
            retView.setTag(item);
        }

        retView.setOnClickListener(onClickListener);
        return retView;
    }
}
