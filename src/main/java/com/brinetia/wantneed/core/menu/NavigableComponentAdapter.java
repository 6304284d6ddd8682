/*
 * Feeds a list widget with a mixed list of Navigable rows and picks a layout per row from its
 * runtime type. A NavigableHeader becomes a disabled section label, a CategoryNavigable a name
 * with a counter, and anything else a clickable entry with icon, title and optional description.
 * getItemViewType drives both inflation and binding in getView. getViewTypeCount must cover its
 * range so that recycled views come back only for rows of the same type. Menu entry rows share the
 * single click listener given to the constructor and carry their Navigable as the view tag.
 */
package com.brinetia.wantneed.core.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinetia.wantneed.R;

import java.util.List;

public class NavigableComponentAdapter extends BaseAdapter {

    private final Context context;
    private final List<Navigable> navigableInterfaces;
    private final View.OnClickListener onClickListener;

    public NavigableComponentAdapter(final Context context, final List<Navigable> navigableInterfaces, final View.OnClickListener onClickListener) {
        this.context = context;
        this.navigableInterfaces = navigableInterfaces;
        this.onClickListener = onClickListener;
    }

    @Override
    public int getItemViewType(final int position) {
        // Example: [NavigableHeader, NavigationMenu, CategoryNavigable] yields types 1, 0, 2. Type
        // 0 is the fallback for every other Navigable.
        int viewType = 0;
        final Navigable navigable = navigableInterfaces.get(position);
        if (navigable instanceof NavigableHeader) {
            viewType = 1;
        } else if (navigable instanceof CategoryNavigable) {
            viewType = 2;
        }
        return viewType;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returning false makes the list ask isEnabled for each row instead of treating all rows
        // as clickable.
        return false;
    }

    @Override
    public int getViewTypeCount() {
        // Three types, numbered 0 to 2, matching the values getItemViewType can return.
        return 3;
    }

    @Override
    public boolean isEnabled(final int position) {
        // Only section headers are disabled, so they ignore taps and selection.
        boolean isEnabled = true;
        final Navigable navigable = navigableInterfaces.get(position);
        if (navigable instanceof NavigableHeader) {
            isEnabled = false;
        }
        return isEnabled;
    }

    @Override
    public int getCount() {
        return navigableInterfaces.size();
    }

    @Override
    public Object getItem(final int i) {
        return i;
    }

    @Override
    public long getItemId(final int i) {
        // Row ids come from the Navigable itself, unboxed from Long to long.
        return navigableInterfaces.get(i).getId();
    }

    @Override
    public View getView(final int position, View contentView, final ViewGroup parent) {
        View view = contentView;
        final int itemViewType = getItemViewType(position);
        // A non-null contentView is reused as it is. The list hands back only views of the same
        // type, so the binding below finds that layout's child views.
        if (view == null) {
            final LayoutInflater vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (itemViewType == 0) {
                view = vi.inflate(R.layout.base_navigation_menu_layout, null);
            } else if (itemViewType == 1) {
                view = vi.inflate(R.layout.base_navigation_menu_header_layout, null);
            } else if (itemViewType == 2) {
                view = vi.inflate(R.layout.category_menu_layout, null);
            }
        }

        final Navigable navigableItem = navigableInterfaces.get(position);
        if (navigableItem != null) {
            if (itemViewType == 0) {
                final TextView navMenuTextView = (TextView) view.findViewById(R.id.navigation_menu_layout_name_text);
                final TextView navMenuDescriptionTextView = (TextView) view.findViewById(R.id.navigation_menu_layout_description_text);
                final ImageView iconImageView = (ImageView) view.findViewById(R.id.navigation_menu_layout_icon_image);
                // Get Nav name
                if (navMenuTextView != null) {
                    final String header = navigableItem.getNavHeader();
                    navMenuTextView.setText(header);
                }
                // Get Nav Icon if Not Null
                if (iconImageView != null && navigableItem.getNavIconId() != null) {
                    final Integer imageResourceId = navigableItem.getNavIconId();
                    iconImageView.setImageResource(imageResourceId);
                    iconImageView.setVisibility(View.VISIBLE);
                } else {
                    iconImageView.setVisibility(View.GONE);
                }
                // Get description if Not Null
                final String menuDescription = navigableItem.getNavDescription();
                // The description view is visible only for a non-empty description. Null or empty
                // hides it, also on a recycled row that showed one.
                if (menuDescription != null && !menuDescription.isEmpty()) {
                    navMenuDescriptionTextView.setText(menuDescription);
                    navMenuDescriptionTextView.setVisibility(View.VISIBLE);
                } else {
                    navMenuDescriptionTextView.setVisibility(View.GONE);
                }
                // Set view tag and onClick Listener
                view.setTag(navigableItem);
                view.setOnClickListener(onClickListener);
                // A null id leaves the background unchanged, which on a recycled row is the one it
                // had before.
                final Integer bgResourceId = navigableItem.getBgId();
                if (bgResourceId != null) {
                    view.setBackgroundResource(bgResourceId);
                }
            } else if (itemViewType == 1) {
                // Headers show only their title. Their description and icon are not bound.
                final TextView groupHeaderTextView = (TextView) view.findViewById(R.id.navigation_menu_header_label);
                final String headerValue = navigableItem.getNavHeader();
                groupHeaderTextView.setText(headerValue);
            } else if (itemViewType == 2) {
                // The cast holds because type 2 is given only to CategoryNavigable.
                final CategoryNavigable categoryNavigable = (CategoryNavigable) navigableItem;
                final TextView categoryNameTextView = (TextView) view.findViewById(R.id.categoryMenu_name_textView);
                categoryNameTextView.setText(categoryNavigable.getNavHeader());
                final TextView categoryCounterTextView = (TextView) view.findViewById(R.id.categoryMenu_counter_textView);
                // The count is shown as its decimal text through toString, so it must be non-null.
                final Integer counter = categoryNavigable.getCounter();
                final String counterString = counter.toString();
                categoryCounterTextView.setText(counterString);
            }
        }
        return view;
    }
}
