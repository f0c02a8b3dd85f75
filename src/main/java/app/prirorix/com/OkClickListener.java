/*
 * Handles the confirm button on the last tutorial page: if the page's checkBox1 is ticked it
 * records a "Publish"/"LinkFastPhotos" event through the application, otherwise it closes the
 * hosting activity with the dialog exit animations.
 */
package app.prirorix.com;

import android.view.View;
import android.widget.CheckBox;

import app.fastphotosforfacebook.com.R;

final class OkClickListener implements View.OnClickListener {
	final TutorialFragment fragment;
	private final View pageView;

	OkClickListener(TutorialFragment fragment, final View view)
	  {
	    this.fragment = fragment;
	    pageView = view;
	  }

	  @Override
	  public final void onClick(View clickedView) {
	    if (((CheckBox)pageView.findViewById(R.id.checkBox1)).isChecked()) {
	    	fragment.getActivity();

	    	((UILApplication) fragment.getActivity().getApplication())
	    	.trackEvent("Publish", "LinkFastPhotos");

	    }
	    else{
	    	// overridePendingTransition has to come right after finish() so the two dialog
	    	// animations replace the default exit transition.
	    	fragment.getActivity().finish();
	    	fragment.getActivity().overridePendingTransition(R.anim.indialogz, R.anim.outdialogz);
	    }
	  }
}
