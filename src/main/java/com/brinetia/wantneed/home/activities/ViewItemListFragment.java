package com.brinetia.wantneed.home.activities;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.brinetia.wantneed.R;
import com.brinetia.wantneed.core.models.Item;
import com.brinetia.wantneed.core.tasks.IsLongRunningTask;
import com.brinetia.wantneed.home.adapters.ItemComponentAdapter;
import com.brinetia.wantneed.home.tasks.GetAllItemsTask;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Lists items in pages. The first page is loaded with skip 0, and further pages load when the user
 * scrolls to the end, up to about 100 rows.
 */
public class ViewItemListFragment extends Fragment 
{
	/** List of items to be contained in the list view */
	private List<Item> itemList = new ArrayList<Item>();
	/** List view to display items */
	private ListView itemListView;
	/** View to display when item list is empty */
	private TextView emptyListTextView;
	/** Adapter connecting the data from the item model to the list view */
	private ItemComponentAdapter itemComponentAdapter;
	/** Asynchronous task to retrieve the items */
	private GetAllItemsTask getAllItemsTask;
	/** Callback invoked when items are retrieved */
	private GetAllItemsTask.GetAllItemsTaskCallback getAllItemsTaskCallback;
	/** number of items to skip during the list pagination */
	private int skip = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
	     super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
	         ViewGroup container, Bundle savedInstanceState) 
	{
	    //Inflate the layout of this fragment
	    final View view = inflater.inflate(
	    	    R.layout.view_item_list_fragment_layout, container, false );
	    	    
	    return view;    
	}
	
	@Override
	public void onActivityCreated( Bundle savedInstanceState ) 
	{
	     super.onActivityCreated(savedInstanceState);
	     
	     final Activity activity = getActivity();
	     // Looked up in this fragment's own view: while a list replaces another list, the activity
	     // still holds the old one.
	     itemListView = (ListView) getView().findViewById(
	    		 R.id.viewItemListFragment_item_listView );
	     itemListView.setOnScrollListener( new ItemListOnScrollListener(activity) );
	     itemListView.setOnItemClickListener( new AdapterView.OnItemClickListener() 
	     {					
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) 
				{
					// Only shows the row position. Opening an item is handled by the
					// OnItemClickListener given to the adapter.
					Toast.makeText( activity, String.valueOf(position), Toast.LENGTH_SHORT).show();					
				}
	     });
	     
	     itemComponentAdapter = new ItemComponentAdapter(
	    		                                      activity, itemList, new OnItemClickListener(activity) );
	     itemListView.setAdapter( itemComponentAdapter );	     
	     
	    //Display custom messages to user in case of on empty list
	    final TextView emptyListTextView = (TextView) 
	    		getView().findViewById( R.id.viewItemListFragment_emptyView_textView );	    
	    
		//Set a random pick empty list message
		final Random random = new Random();
	    final String[] messagesArray = getResources().
	    			getStringArray( R.array.emptyItemList_message_stringArray );
	    // nextInt(length) picks an index in [0, length); the message array must not be empty, or
	    // nextInt throws IllegalArgumentException.
	    int randomMessageIndex = random.nextInt(messagesArray.length);
	    emptyListTextView.setText(messagesArray[randomMessageIndex]);	     
	     
	    //Show the message while the list is empty
	    itemListView.setEmptyView( emptyListTextView );
	    
	    //Clear current list and update adapter
	    itemList.clear();
	    // itemList is a field that outlives the view, for example while this fragment is on the
	    // back stack. Clearing it keeps rows from being duplicated when the first page loads
	    // again.
	    itemComponentAdapter.notifyDataSetChanged();
	    
	    //Get all the items asynchronously when starting the fragment
	    final WeakReference<Activity> activityReference = 
	    		                            new WeakReference<Activity>( activity );	    
	    getAllItemsTaskCallback = new GetAllItemsTask.GetAllItemsTaskCallback() 
	    {		
			@Override
			public void onItemsRetrieved(List<Item> retrievedItemList) 
			{
				//Null-check to determine if more items have been retrieved
				if( retrievedItemList != null )
				{
					// Pages are appended in arrival order. A null result leaves the list
					// unchanged.
					itemList.addAll(retrievedItemList);	
					//Update adapter if more items retrieved
					itemComponentAdapter.notifyDataSetChanged();
				}				
			}
			
			@Override
			public void errorHasOccurred(String errorDetails) 
			{
				
			}
		};
		
	    //Run task to retrieve items
	    getAllItemsTask = new GetAllItemsTask( activityReference, getAllItemsTaskCallback );
	    // Skip 0 loads the first page.
	    getAllItemsTask.execute( 0 ); //initially invoke with skip of zero
	}
	
	@Override
	public void onStart() 
	{
		super.onStart();		
	}
	
	private float randomizeWeight()
	{
		final int randomValueInt = new Random().nextInt(100);
		float randomValueFloat = randomValueInt / 100f;
		
		return randomValueFloat;
	}
	
	/**
	 * Starts loading the next page when the last row becomes visible during a user scroll. No load
	 * starts while one is running, after a poll returned nothing, or once the cap is reached.
	 */
	private class ItemListOnScrollListener implements AbsListView.OnScrollListener 
	{
		/** Specifies whether data is loading */
		private boolean isLoading;
		/** Specifies whether list has reached its capacity */
		private boolean maxRecordsAchieved = false;
		/** Specifies if last poll returned a list of items */
		private boolean isARecordRetrieved = true;
		private boolean isScrolling;
		private final Activity activity;		
		
		public ItemListOnScrollListener( Activity activity ) 
		{
			this.activity = activity;
		}
		
		@Override
		public void onScroll(AbsListView view, 
				int firstVisibleItem, int visibleItemCount, int totalItemCount) 
		{
			// This is one past the last visible index, e.g. first 15, visible 5, total 20 gives
			// 20, which means the bottom row is on screen.
			final int lastVisibleItem = firstVisibleItem + visibleItemCount;			
			// Load state is read from the current task. For other task types, isARecordRetrieved
			// keeps its previous value.
			if(getAllItemsTask != null && getAllItemsTask instanceof IsLongRunningTask )
			{ 
				final IsLongRunningTask longRunningTask = (IsLongRunningTask) getAllItemsTask;
				isLoading = longRunningTask.isRunning();
				isARecordRetrieved = longRunningTask.isARecordRetrieved();				
			}
			else
			{
				isLoading = false;
			}
			
			// onScroll also fires without a gesture, for example after layout changes, so
			// isScrolling stops those calls from starting loads.
			if( ( lastVisibleItem == totalItemCount ) && !isLoading && isScrolling && !maxRecordsAchieved 
						&& isARecordRetrieved ) 
			{
				//Initiate task to pull more items
				isLoading = true;

				//Call pull more items
				getAllItemsTask = new GetAllItemsTask( 
						new WeakReference<Activity>( activity ), getAllItemsTaskCallback );
				// The number of rows already loaded is the skip, so the next page starts right
				// after them.
				getAllItemsTask.execute( totalItemCount );
			}
			//Determine if the list has reached its capacity
			if( totalItemCount >= 100 ) 
			{
				maxRecordsAchieved = true;
			}
			else
			{
				maxRecordsAchieved = false;	
			}
			
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) 
		{
			// True only while the list is being dragged or is flinging.
			switch (scrollState) 
			{
			case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
				isScrolling = true;
				break;
			case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
				isScrolling = true;
				break;
			default:
				isScrolling = false;
			 }			
		}
	}
	/**
	 * Listens to an On Click event for any of the Items within 
	 * the list view and opens the details of the clicked Item.
	 *
	 */
	public class OnItemClickListener implements View.OnClickListener 
	{		
		private final Activity activity;
		
		public OnItemClickListener( Activity activity ) 
		{
			this.activity = activity;
		}
		
   		@Override
   	 	public void onClick( View v ) 
   		{
   			// The adapter must tag each row view with its Item.
   			final Item item = (Item) v.getTag();
   			FragmentManager fragmentManager = activity.getFragmentManager();
   			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
   			
   			//Add fragment to given location on screen
            ViewItemDetailFragment detailsFragment = ViewItemDetailFragment.newInstance( item.getId() );
   			// Replaces the list and adds the change to the back stack, so Back returns to the
   			// list. The tag "item-detail" identifies the detail fragment.
   			fragmentTransaction.replace( R.id.homeActivity_fragment_container, detailsFragment, "item-detail" );  
   			fragmentTransaction.addToBackStack(null);
   			fragmentTransaction.commit();
   		}
   	 }
}
