package com.brinetia.wantneed.home.activities;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.View;

import com.brinetia.wantneed.R;
import com.brinetia.wantneed.core.menu.MenuEnum;
import com.brinetia.wantneed.core.utils.ActionBarUtility;
import com.brinetia.wantneed.home.so.CategorySo;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

/**
 * The launcher: a navigation drawer with the menu beside the screen of the current menu, the item
 * list first.
 */
public class HomeActivity extends Activity implements ViewItemDetailFragment.OnItemHasBeenRemoved
{
	private static final String TAG = HomeActivity.class.getName();
	/** Spreadsheet in the assets with the categories an item can have */
	private static final String CATEGORY_DATA_ASSET = "categories.xls";

	private DrawerLayout drawerLayout;
	private View navigationDrawerView;

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		setContentView( R.layout.home_activity_layout );

		drawerLayout = (DrawerLayout) findViewById( R.id.drawer_layout );
		navigationDrawerView = findViewById( R.id.homeActivity_navDrawer_container );

		initializeCategories();

		// A re-created activity gets its fragments back from the fragment manager.
		if( savedInstanceState == null )
		{
			getFragmentManager().beginTransaction()
				.replace( R.id.homeActivity_navDrawer_container, new NavigationMenuFragment() )
				.replace( R.id.homeActivity_fragment_container, new ViewItemListFragment(), MenuEnum.ITEM_LIST.name() )
				.commit();
		}
		onCurrentMenu( MenuEnum.ITEM_LIST );
	}

	/**
	 * Seeds the categories; CategorySo adds them only while none is stored.
	 */
	private void initializeCategories()
	{
		try( InputStream categoryDataStream = getAssets().open( CATEGORY_DATA_ASSET ) )
		{
			new CategorySo( this ).initializeCategoryData( categoryDataStream );
		}
		catch( IOException e )
		{
			Log.e( TAG, "Unable to read " + CATEGORY_DATA_ASSET, e );
		}
	}

	public void closeDrawer()
	{
		drawerLayout.closeDrawer( navigationDrawerView );
	}

	/**
	 * Shows the menu's header as the title; the icon left of it opens and closes the drawer.
	 */
	public void onCurrentMenu( MenuEnum menuEnum )
	{
		ActionBarUtility actionBarUtility = new ActionBarUtility(
				new WeakReference<Activity>( this ), menuEnum.header() );
		actionBarUtility.createCustomActionBarView( R.drawable.ic_list, new View.OnClickListener()
		{
			@Override
			public void onClick( View view )
			{
				if( drawerLayout.isDrawerOpen( navigationDrawerView ) )
				{
					closeDrawer();
				}
				else
				{
					drawerLayout.openDrawer( navigationDrawerView );
				}
			}
		}, null, null );
	}

	/**
	 * The detail was opened over the list, so going back shows the list, read anew.
	 */
	@Override
	public void onItemRemoved()
	{
		getFragmentManager().popBackStack();
	}
}
