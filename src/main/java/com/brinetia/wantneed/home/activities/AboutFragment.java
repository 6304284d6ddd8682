package com.brinetia.wantneed.home.activities;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinetia.wantneed.R;
import com.brinetia.wantneed.home.activities.listeners.GeneralEmailOnClickListener;

/**
 * Shows the app's name and version and how to reach its makers.
 */
public class AboutFragment extends Fragment
{
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	         Bundle savedInstanceState)
	{
	    final View view = inflater.inflate(
	    	    R.layout.about_fragment_layout, container, false );

	    return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
	     super.onActivityCreated( savedInstanceState );

	     final Activity activity = getActivity();
	     // Tapping the address opens an email app to write to us.
	     final TextView emailTextView = (TextView) getView().findViewById(
	    		 R.id.aboutFragment_email_textView );
	     emailTextView.setOnClickListener( new GeneralEmailOnClickListener( activity ) );
	}
}
