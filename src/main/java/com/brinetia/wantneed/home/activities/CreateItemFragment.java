/*
 * Collects an item's fields from the form and posts the item through AddItemTask.
 * onActivityCreated looks up the views and wires their listeners: the seek bars echo their level,
 * the category label opens the category picker with this fragment as both of its listeners, the
 * add button turns typed text into tag rows, and the camera icon and the preview start picture
 * intents. onActivityResult turns the returned picture into a path and loads it into the preview.
 * saveItem reads the name, the category from the label's tag and the path from the preview's tag,
 * and on success replaces the form with the item list.
 */
package com.brinetia.wantneed.home.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.brinetia.wantneed.R;
import com.brinetia.wantneed.core.constants.AppConstants;
import com.brinetia.wantneed.core.menu.MenuEnum;
import com.brinetia.wantneed.core.models.Category;
import com.brinetia.wantneed.core.models.DateTimeZone;
import com.brinetia.wantneed.core.models.Item;
import com.brinetia.wantneed.home.activities.listeners.CategorySelectionOnClickListener;
import com.brinetia.wantneed.home.activities.listeners.ImageCaptureOnClick;
import com.brinetia.wantneed.home.activities.listeners.ImageChooseOnClick;
import com.brinetia.wantneed.home.tasks.AddItemTask;
import com.brinetia.wantneed.home.tasks.LoadImageFromCameraTask;
import com.brinetia.wantneed.home.tasks.ShowCategoriesTask;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

/**
 * The form to post an item: its name, want and need levels, category, location, tags and picture.
 * The category value's tag holds the picked Category and the preview's tag the picture's path.
 */
public class CreateItemFragment extends Fragment
		implements CategorySelectionFragment.OnCategorySelectedListener, ShowCategoriesTask.OnCategoriesRetrievedListener
{
	private EditText nameEditText;
	private SeekBar wantSeekBar;
	private SeekBar needSeekBar;
	private TextView categoryValueTextView;
	private EditText locationEditText;
	private EditText tagEditText;
	private LinearLayout tagsContainerLayout;
	private ImageView previewImageView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	         Bundle savedInstanceState)
	{
	    final View view = inflater.inflate(
	    	    R.layout.create_item_fragment_layout, container, false );

	    return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
	     super.onActivityCreated( savedInstanceState );

	     final Activity activity = getActivity();
	     // CategorySelectionOnClickListener gets the activity only through this weak reference,
	     // which by itself does not keep the activity from being collected.
	     final WeakReference<Activity> activityReference = new WeakReference<Activity>( activity );
	     // This fragment's own view: while a form replaces another form, the activity holds both.
	     final View view = getView();

	     nameEditText = (EditText) view.findViewById( R.id.createItemFragment_name_value_editText );
	     locationEditText = (EditText) view.findViewById( R.id.createItemFragment_location_value_editText );

	     //Want and need levels go from 0 to 10, their labels follow them
	     wantSeekBar = (SeekBar) view.findViewById( R.id.createItemFragment_want_value_seekBar );
	     // Each bar gets its own listener bound to its own label; dragging want to 7 sets the want
	     // count text to "7".
	     wantSeekBar.setOnSeekBarChangeListener( new CountOnSeekBarChange( (TextView) view.findViewById(
	    		 R.id.createItemFragment_wantCountValue_textView ) ) );
	     needSeekBar = (SeekBar) view.findViewById( R.id.createItemFragment_need_value_seekBar );
	     needSeekBar.setOnSeekBarChangeListener( new CountOnSeekBarChange( (TextView) view.findViewById(
	    		 R.id.createItemFragment_needCountValue_textView ) ) );

	     categoryValueTextView = (TextView) view.findViewById( R.id.createItemFragement_categoryValue_textView );
	     // The fragment is passed twice, once for the picked category and once for the retrieved
	     // list, matching the two interfaces it implements.
	     categoryValueTextView.setOnClickListener( new CategorySelectionOnClickListener(
	    		 activityReference, this, this ) );

	     tagEditText = (EditText) view.findViewById( R.id.createItemFragment_tag_value_editText );
	     tagsContainerLayout = (LinearLayout) view.findViewById( R.id.createItemFragment_tagsContainer_linearLayout );
	     view.findViewById( R.id.createItemFragment_addTags_imageButton ).setOnClickListener( new View.OnClickListener()
	     {
	    	 @Override
	    	 public void onClick( View view )
	    	 {
	    		 addTag();
	    	 }
	     });

	     //The camera takes a new picture, the preview picks one that exists
	     view.findViewById( R.id.createItemFragement_cameraIcon ).setOnClickListener( new ImageCaptureOnClick( this ) );
	     previewImageView = (ImageView) view.findViewById( R.id.createItemFragement_previewImage_imageView );
	     previewImageView.setOnClickListener( new ImageChooseOnClick( this ) );

	     view.findViewById( R.id.createItemFragment_save_button ).setOnClickListener( new View.OnClickListener()
	     {
	    	 @Override
	    	 public void onClick( View view )
	    	 {
	    		 saveItem( activity );
	    	 }
	     });
	}

	@Override
	public void onActivityResult( int requestCode, int resultCode, Intent data )
	{
		super.onActivityResult( requestCode, resultCode, data );
		// A cancelled camera or chooser returns another result code and leaves the preview
		// unchanged.
		if( resultCode != Activity.RESULT_OK )
		{
			return;
		}

		String imagePath = null;
		if( requestCode == AppConstants.INTENT_SUCCESS_CAPTURE )
		{
			// Where ImageCaptureOnClick asked the camera to write the picture
			File sharedFolder = Environment.getExternalStoragePublicDirectory( Environment.DIRECTORY_PICTURES );
			// For a capture, data is not read; the path is built only from the public Pictures
			// folder and the fixed file name.
			imagePath = sharedFolder.getPath() + File.separator + AppConstants.INITIAL_CAPTURE_IMAGE_FILENAME;
		}
		else if( requestCode == AppConstants.INTENT_SUCCESS_CHOOSE_IMAGE && data != null && data.getData() != null )
		{
			imagePath = getImagePath( data.getData() );
		}

		if( imagePath != null )
		{
			// Any other request code, or a chooser answer without a URI, leaves imagePath null,
			// and nothing loads; the task reaches the preview only through a weak reference.
			new LoadImageFromCameraTask( new WeakReference<ImageView>( previewImageView ) ).execute( imagePath );
		}
	}

	/**
	 * A file URI holds the path; a content URI names the file in its DATA column.
	 */
	private String getImagePath( Uri imageUri )
	{
		// The URI's path is the fallback, kept for file URIs and for content URIs whose query
		// gives a null cursor or no row.
		String imagePath = imageUri.getPath();
		if( ContentResolver.SCHEME_CONTENT.equals( imageUri.getScheme() ) )
		{
			String[] projection = { MediaStore.Images.Media.DATA };
			// try-with-resources closes the cursor even when reading it throws.
			try( Cursor cursor = getActivity().getContentResolver().query( imageUri, projection, null, null, null ) )
			{
				if( cursor != null && cursor.moveToFirst() )
				{
					// Column 0 is DATA, the only column in the projection.
					imagePath = cursor.getString( 0 );
				}
			}
		}
		return imagePath;
	}

	@Override
	public void onCategorySelected( Category category )
	{
		// The tag is what saveItem reads; the label's text alone would not count as a chosen
		// category.
		categoryValueTextView.setText( category.getName() );
		categoryValueTextView.setTag( category );
	}

	@Override
	public void onCategoriesRetrieved( List<Category> categoryList )
	{
		// A null or empty list only shows this toast; ShowCategoriesTask opens the dialog after
		// this call returns.
		if( categoryList == null || categoryList.isEmpty() )
		{
			Toast.makeText( getActivity(), "No categories to choose from.", Toast.LENGTH_SHORT ).show();
		}
	}

	/**
	 * A typed tag becomes a row of the tags container, with a button that removes the row.
	 */
	private void addTag()
	{
		// Trimming turns "  red " into "red", and a field of only spaces adds no row.
		final String tagValue = tagEditText.getText().toString().trim();
		if( tagValue.isEmpty() )
		{
			return;
		}

		// The container is passed as parent without attaching, so the row gets the container's
		// layout params; addView attaches it below.
		final View tagRow = getActivity().getLayoutInflater().inflate(
				R.layout.tag_item_layout, tagsContainerLayout, false );
		final TextView tagValueTextView = (TextView) tagRow.findViewById( R.id.tagItemLayout_tagValue_textView );
		tagValueTextView.setText( tagValue );
		tagRow.findViewById( R.id.tagItemLayout_delete_button ).setOnClickListener( new View.OnClickListener()
		{
			@Override
			public void onClick( View view )
			{
				// Each delete button removes the row it was created with, wherever that row sits
				// by then.
				tagsContainerLayout.removeView( tagRow );
			}
		});
		tagsContainerLayout.addView( tagRow );
		tagEditText.setText( "" );
	}

	private List<String> getTags()
	{
		final List<String> tagList = new LinkedList<String>();
		// Tags come in row order, which is the order they were added, minus any removed rows.
		for( int index = 0; index < tagsContainerLayout.getChildCount(); index++ )
		{
			final TextView tagValueTextView = (TextView) tagsContainerLayout.getChildAt( index )
					.findViewById( R.id.tagItemLayout_tagValue_textView );
			tagList.add( tagValueTextView.getText().toString() );
		}
		return tagList;
	}

	/**
	 * Posts the item today, unless its name, category or picture is missing; then the item list
	 * shows it.
	 */
	private void saveItem( final Activity activity )
	{
		final String name = nameEditText.getText().toString().trim();
		final Category category = (Category) categoryValueTextView.getTag();
		final String imageLocation = (String) previewImageView.getTag();

		// All missing fields are gathered before one toast; no name and no picture gives "Please
		// add the item's name, picture."
		final List<String> missingFields = new LinkedList<String>();
		if( name.isEmpty() )
		{
			missingFields.add( "name" );
		}
		if( category == null )
		{
			missingFields.add( "category" );
		}
		if( imageLocation == null )
		{
			missingFields.add( "picture" );
		}
		if( !missingFields.isEmpty() )
		{
			Toast.makeText( activity, "Please add the item's " + TextUtils.join( ", ", missingFields ) + ".",
					Toast.LENGTH_SHORT ).show();
			return;
		}

		// The levels are the bars' current positions and the date is made today; the location may
		// be empty, unlike the name.
		final Item item = new Item( null, name, category, wantSeekBar.getProgress(), needSeekBar.getProgress(),
				getTags(), DateTimeZone.createDateToday(), locationEditText.getText().toString().trim(), imageLocation );

		new AddItemTask( new WeakReference<Activity>( activity ), new AddItemTask.AddItemTaskCallback()
		{
			@Override
			public void onAddItemSuccessful()
			{
				// The new list gets ITEM_LIST's name as its tag, as HomeActivity gives the first
				// list.
				activity.getFragmentManager().beginTransaction()
					.replace( R.id.homeActivity_fragment_container, new ViewItemListFragment(), MenuEnum.ITEM_LIST.name() )
					.commit();
				// onCurrentMenu sets the action bar title to the list's header; the cast runs only
				// when the activity is a HomeActivity.
				if( activity instanceof HomeActivity )
				{
					( (HomeActivity) activity ).onCurrentMenu( MenuEnum.ITEM_LIST );
				}
			}

			@Override
			public void errorHasOccurred( String errorDetails )
			{
				// errorDetails is not shown; the user sees a fixed message.
				Toast.makeText( activity, "Unable to save the item.", Toast.LENGTH_SHORT ).show();
			}
		}).execute( item );
	}

	/**
	 * Shows the level of a seek bar in its count label.
	 */
	private static class CountOnSeekBarChange implements SeekBar.OnSeekBarChangeListener
	{
		private final TextView countTextView;

		private CountOnSeekBarChange( TextView countTextView )
		{
			this.countTextView = countTextView;
		}

		@Override
		public void onProgressChanged( SeekBar seekBar, int progress, boolean fromUser )
		{
			// fromUser is not checked, so the label also follows progress set from code.
			countTextView.setText( String.valueOf( progress ) );
		}

		@Override
		public void onStartTrackingTouch( SeekBar seekBar ) { }

		@Override
		public void onStopTrackingTouch( SeekBar seekBar ) { }
	}
}
