package com.brinetia.wantneed.home.activities;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.brinetia.wantneed.R;
import com.brinetia.wantneed.core.menu.MenuItemOnClick;
import com.brinetia.wantneed.core.menu.MenuRetrievalService;
import com.brinetia.wantneed.core.menu.Navigable;
import com.brinetia.wantneed.core.menu.NavigableComponentAdapter;

import java.util.List;

/**
 * A fragment containing the navigation menu of the application
 */
public class NavigationMenuFragment extends Fragment 
{
    
    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container,
             Bundle savedInstanceState ) 
    {
        // Inflated with attachToRoot false because the framework attaches the returned view to the
        // container itself.
        final View view = inflater.inflate( 
            R.layout.navigation_menu_fragment_layout, container, false );
        return view;
    }
    
    /**
     * Runs after onCreateView, so the menu list view can be looked up through the activity's view
     * hierarchy.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) 
    {
         super.onActivityCreated(savedInstanceState);
         final Activity activity = getActivity();
    		
    	 //Build the navigation list
    	 MenuRetrievalService menuService = new MenuRetrievalService();
    	 List<Navigable> navigationMenus = menuService.getRootMenu(); //Get root menus
    	 //Holds all the core the functionality for the menu and the list view
    	 NavigableComponentAdapter navigationMenuAdapter = new NavigableComponentAdapter(
    			 activity, navigationMenus, new MenuItemOnClick(activity) );
    		
    	 //Assign the given adapter to the list view
    	ListView menuListView = (ListView) activity.findViewById( R.id.home_navigation_menu_list_view );    		
    	// Each row click goes to a MenuItemOnClick bound to the hosting activity.
    	menuListView.setAdapter( navigationMenuAdapter );
    }
}
