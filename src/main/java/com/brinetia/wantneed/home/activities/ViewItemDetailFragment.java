package com.brinetia.wantneed.home.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.brinetia.wantneed.R;
import com.brinetia.wantneed.core.models.Category;
import com.brinetia.wantneed.core.models.Item;
import com.brinetia.wantneed.core.pickers.YesNoDialogFragment;
import com.brinetia.wantneed.home.tasks.GetItemDetailsTask;
import com.brinetia.wantneed.home.tasks.RemoveItemTask;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;

/**
 * Shows one item, loaded asynchronously by the id passed to newInstance. The host activity must
 * implement OnItemHasBeenRemoved or attaching throws.
 */
public class ViewItemDetailFragment extends Fragment 
{
	/** Task to remove the current item instance */
	private RemoveItemTask removeItemTask;
	/** Text view showing this item's name */
	private TextView itemNameTextView;
	/** Preview container */
	private ImageView itemPreviewImageView;
	/** Want level */
	private TextView wantValueTextView;
	/** Need level */
	private TextView needValueTextView;
	/** Category name */
	private TextView itemCategoryNameTextView;
	/** Location */
	private TextView locationValueTextView;
	/** Tags */
	private TextView itemTagsTextView;
	/** Button to share the loaded item with all installed sharing mediums */
	private Button shareButton;
	/** Button to remove the selected item */
	private Button removeItemButton;
	/** Want level; display via progress bar */
	private ProgressBar wantValueProgressBar;
	private ProgressBar needValueProgressBar;
	/** Item that is being looked at*/
	private Item loadedItem;
	/** File to be shared */
	private String filePath;
	/** Callback to interact with the task to remove the selected item */
	private RemoveItemTask.RemoveItemCallback removeItemCallback;
	/** Connection to the listening activity; invoked after item has been removed */
	private OnItemHasBeenRemoved onItemRemoved;
	/** Task to get the details of the selected item*/
	private GetItemDetailsTask getItemDetailsTask;
	
	/** String ids for rendering the remove-item confirmation dialog */
	private static final int REMOVE_ITEM_CONFIRM_TITLE_STRING = 
			R.string.removeItem_confirmation_title_string;
	private static final int REMOVE_ITEM_CONFIRM_DETAIL_STRING = 
		R.string.removeItem_confirmation_detail_string;
	private static final int REMOVE_ITEM_CONFIRM_POSITIVE_STRING = 
		R.string.removeItem_confirmation_positive_string;
	private static final int REMOVE_ITEM_CONFIRM_NEGATIVE_STRING = 
		R.string.removeItem_confirmation_negative_string;
	
	/**
	 * Implemented by the host activity and called after the remove task reports success.
	 */
	public interface OnItemHasBeenRemoved
	{
		void onItemRemoved();
	}
	
	/**
	 * The id goes into the arguments under "ITEM_ID" so it survives re-creation of the fragment;
	 * onStart reads it back with the same key.
	 */
	public static ViewItemDetailFragment newInstance( long itemId ) 
	{
		final ViewItemDetailFragment fragment = new ViewItemDetailFragment();
		
		final Bundle args = new Bundle();
		args.putLong( "ITEM_ID", itemId );
		fragment.setArguments( args );
		
		return fragment;
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
	     super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	         Bundle savedInstanceState) 
	{
	    final View view = inflater.inflate(
	    	    R.layout.view_item_detail_fragment_layout, container, false );
	    	    
	    return view;    
	}
	
	@Override
    public void onAttach( Activity activity ) 
	{
    	super.onAttach( activity );
		
		// Checked at attach time, so a wrong host fails at once instead of only when an item is
		// removed.
		if( !( activity instanceof OnItemHasBeenRemoved ) )
		{
			throw new ClassCastException( "Calling activity must implement OnItemHasBeenRemoved" );
		}
	
		onItemRemoved = (OnItemHasBeenRemoved) activity;
    }
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) 
	{
	     super.onActivityCreated( savedInstanceState );
	     
	     final Activity activity = getActivity();
	     
	     //Fragment UI components
	     itemPreviewImageView = (ImageView) activity.findViewById (
	    		 R.id.viewItemDetailFragment_itemPreview_ImageView );
	     itemNameTextView = (TextView) activity.findViewById(
	     		R.id.viewItemDetailsFragment_itemName_textView );
	     wantValueProgressBar = (ProgressBar) activity.findViewById(
	     		R.id.viewItemDetailsFragment_want_value_progressBar );
	     //Set colors on the progress bars
	     int wantColor = getResources().getColor( R.color.wantLevel_bgColor_color );
	     // SRC_IN tints only the pixels the progress drawable already draws, keeping its shape.
	     wantValueProgressBar.getProgressDrawable().setColorFilter( wantColor, PorterDuff.Mode.SRC_IN );
	     // Disabled so the bars only display levels.
	     wantValueProgressBar.setEnabled( false );
	     
	     wantValueTextView = (TextView) activity.findViewById( 
	     		R.id.viewItemDetailsFragment_wantCountValue_textView );
	     
	     needValueProgressBar = (ProgressBar) activity.findViewById(
	     		R.id.viewItemDetailsFragment_need_value_progessBar );
	     //Set colors on the progress bars
	     int needColor = getResources().getColor( R.color.needLevel_bgColor_color );
	     needValueProgressBar.getProgressDrawable().setColorFilter( needColor, PorterDuff.Mode.SRC_IN );
	     needValueProgressBar.setEnabled( false );
	     
	     needValueTextView = (TextView) activity.findViewById(
	     		R.id.viewItemDetailsFragment_needCountValue_textView );
	     itemCategoryNameTextView = (TextView) activity.findViewById(
	     		R.id.viewItemDetailsFragment_categoryValue_textView );
	     locationValueTextView = (TextView) activity.findViewById(
	     		R.id.viewItemDetailsFragment_locationValue_textView );
	     itemTagsTextView = (TextView) activity.findViewById(
	     		R.id.viewItemDetailsFragment_tagsValue_textView );
	     
	     removeItemButton = (Button) activity.findViewById(
	    		 R.id.viewItemDetailsFragment_remove_button );
	     //Set the callback for the remove item task
	     removeItemCallback = new RemoveItemTask.RemoveItemCallback() {
			
			@Override
			public void onItemRemoved(boolean isItemRemoved) 
			{
				// An item that was not removed is reported as an error, and the host is not told.
				if( !isItemRemoved )
				{
					errorHasOccurred( null );
					return;
				}
				StringBuilder itemRemovedMessageBuilder = new StringBuilder();
				
				//Create dialog message
				if(loadedItem != null)
				{
					String itemName = loadedItem.getName();
					itemRemovedMessageBuilder.append( itemName );
					itemRemovedMessageBuilder.append( " has been removed." );
				}
				else
				{
					itemRemovedMessageBuilder.append( "Item has been removed." );
				}
				
				Toast.makeText(activity, itemRemovedMessageBuilder.toString(), Toast.LENGTH_SHORT ).show();
				
				// The host is told only after the toast has been shown, and only on success;
				// errors show a toast and leave the host alone.
				onItemRemoved.onItemRemoved();
			}

			@Override 
			public void errorHasOccurred( String errorDetails ) 
			{ 
				Toast.makeText( activity, "Unable to remove item.", Toast.LENGTH_SHORT ).show();
			}
	     };
	     
	     shareButton = (Button)activity.findViewById(
	    		 R.id.viewItemDetailsFragment_share_button );
	     // Handle "share" button event
	     shareButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				final String itemName = loadedItem.getName();
				final Category category = loadedItem.getCategory();
				final StringBuilder shareMessageStringBuilder = new StringBuilder();
				//Build share message once loaded if item is found
				if( itemName != null && category != null)
				{
					final String categoryName = category.getName();
					String location = loadedItem.getLocation();
					
					int wantLevelBase = loadedItem.getWant();
					String wantLevel = wantLevelBase + "/10";
					int needLevelBase = loadedItem.getNeed();
					String needLevel = needLevelBase + "/10";
					// Build share message
					shareMessageStringBuilder.append( "Found \"" );
					shareMessageStringBuilder.append( itemName );
					shareMessageStringBuilder.append( "\" in \"" );
					shareMessageStringBuilder.append( location );
					shareMessageStringBuilder.append( "\" " );
					shareMessageStringBuilder.append( "Want It : " );
					shareMessageStringBuilder.append( wantLevel );
					shareMessageStringBuilder.append( ". " );
					shareMessageStringBuilder.append( "Need It : " );
					shareMessageStringBuilder.append( needLevel );
					shareMessageStringBuilder.append( ". #WantNeed" );			
				}
				// Item cannot be found
				else
				{
					shareMessageStringBuilder.append( "Want&Need! I want this item!" );
				}
				
				//Create intent and add text to it
				Intent sendIntent = new Intent();
				sendIntent.setAction( Intent.ACTION_SEND );
				sendIntent.putExtra(Intent.EXTRA_TEXT, shareMessageStringBuilder.toString() );
				//Add image to the intent
				final Uri uriImage = Uri.fromFile( new File( filePath ) );
				sendIntent.putExtra( Intent.EXTRA_STREAM, uriImage );
				sendIntent.setType("image/jpeg");
				//Open drop down menu and show all appropriate options
				startActivity( Intent.createChooser( sendIntent, getResources().getText( R.string.send_to )));
				}
	          	 
          });
	}

	@Override
	public void onStart() 
	{
		super.onStart();
		
		// Same key as written by newInstance.
		final long itemId = getArguments().getLong( "ITEM_ID" ); 
		final Activity activity = getActivity();
		// Tasks and the remove listener get only a weak reference, so a running task does not keep
		// the activity alive.
		final WeakReference<Activity> activityReference = new WeakReference<Activity>( activity );
		 
		//Assign on click listener to the remove item button
		 removeItemButton.setOnClickListener( new RemoveItemOnClickListener( activityReference, itemId ) );
		 
		 //Call task to get details about the item
		 getItemDetailsTask = new GetItemDetailsTask( 
			                  activityReference, new GetItemDetailsTask.GetItemDetailsCallback() 
			 {	
					@Override
					public void onItemDetailsRetrieved( Item item ) 
					{
						// The view is filled first, then the item is stored for sharing and
						// removal, and only then are the share and remove buttons enabled.
						loadItemDetailsToView( item, activity );
						ViewItemDetailFragment.this.loadedItem = item;
						
						//Enable the share and delete buttons once the item has been loaded
						shareButton.setEnabled( true );
						removeItemButton.setEnabled( true );
					}
					
					@Override
					public void errorHasOccurred( String errorDetails ) 
					{
						Toast.makeText( activity, "Unable to load item.", Toast.LENGTH_SHORT ).show();
					}
			 
			 });
		 
		 getItemDetailsTask.execute( itemId );
	}
	
	/**
	 * Also records the image path used by the share button. Expects a non-null category and
	 * non-null want and need values, since they are dereferenced and unboxed.
	 */
	private void loadItemDetailsToView( Item item, Activity activity )
	{
		//File location to the preview of the selected item
		final String itemImageLocation = item.getItemImageLocation();
		filePath = itemImageLocation;
		//Load preview image to the item displayed
		final DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
		// Waits 500 ms before starting to load the image.
		optionsBuilder.delayBeforeLoading( 500 );
		//Do not cache this image
		optionsBuilder.cacheOnDisc( false );
		optionsBuilder.cacheInMemory( false );
		final DisplayImageOptions displayimageOptions = optionsBuilder.build();
		final String imageLocationUri = "file:///" + itemImageLocation;
		final ImageLoader imageLoaderInstance = ImageLoader.getInstance();
		imageLoaderInstance.displayImage(
				imageLocationUri, itemPreviewImageView, displayimageOptions );
		
		//Set want/need values
		final Integer wantInteger = item.getWant();
		final int wantLevel = wantInteger.intValue();
		wantValueProgressBar.setProgress( wantLevel );
		wantValueTextView.setText( String.valueOf( wantLevel ) );
		
		final Integer needInteger = item.getNeed();
		final int needLevel = needInteger.intValue();
		needValueProgressBar.setProgress( needLevel );
		needValueTextView.setText( String.valueOf( needLevel ) );
		
		//Set name of item
		final String itemName = item.getName();
		itemNameTextView.setText( itemName );
		
		//Set category
		final Category category = item.getCategory();
		final String categoryName = category.getName();
		itemCategoryNameTextView.setText( categoryName );
		
		//Set location
		final String location = item.getLocation();
		locationValueTextView.setText( location );
		
		//Set tags
		final List<String> tagList = item.getTags();
		final String tagValue = tagListToString( tagList );
		itemTagsTextView.setText( tagValue );
	}
	
	/**
	 * Asks for confirmation first. Only the positive answer starts removal; no callback is set for
	 * the negative answer.
	 */
	private class RemoveItemOnClickListener implements View.OnClickListener 
	{		
		private final WeakReference<Activity> activityReference;
		private final long itemId;
		
		private RemoveItemOnClickListener( 
						WeakReference<Activity> activityReference, long itemId ) 
		{
			this.activityReference = activityReference;
			this.itemId = itemId;
		}
		
   		@Override
   	 	public void onClick( View v ) 
   		{
    		YesNoDialogFragment yesNoDialogFragment = YesNoDialogFragment.newInstance(
    	        REMOVE_ITEM_CONFIRM_TITLE_STRING, 
    	        REMOVE_ITEM_CONFIRM_DETAIL_STRING,
    	        REMOVE_ITEM_CONFIRM_POSITIVE_STRING, REMOVE_ITEM_CONFIRM_NEGATIVE_STRING);
    		
    	    yesNoDialogFragment.setPositiveOnClickCallback( 
    	    		new YesNoDialogFragment.OnDialogAnswerClickCallback() 
    	    {	
				@Override
				public void onClickCallback( DialogInterface dialog, int which) 
				{
					//Invoke asynchronous task to remove item from system
					removeItemTask = new RemoveItemTask(
							                activityReference, removeItemCallback );
					removeItemTask.execute( itemId );
				}		
    	   } );
    	    
    	   // The dialog is shown without a tag.
    	   yesNoDialogFragment.show(getFragmentManager(), null);
   		}
   	 }
		
	/**
	 * Creates a string out of the given list of tags to display in the view
	 * of an item detail
	 * @param tagList list of tags associated with the current item
	 * @return a comma, space separated list of tags
	 */
	private String tagListToString( List<String> tagList )
	{
		// A null or empty list gives "". The separator goes only between entries, e.g. ["red",
		// "old"] gives "red, old".
		final StringBuilder tagStringBuilder = new StringBuilder();
		if( tagList != null )
		{
			Iterator<String> tagIterator = tagList.iterator();
			while( tagIterator.hasNext() )
			{
				String tagValue = tagIterator.next();
				tagStringBuilder.append( tagValue );
				
				if( tagIterator.hasNext() )
				{
					tagStringBuilder.append( ", " );
				}
			}
		}
		
		return tagStringBuilder.toString();
	}
}
