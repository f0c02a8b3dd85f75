/*
 * Shows one post as a pager page: a header with author, picture, text and buttons, above a list of
 * that post's comments. newInstance keeps the page number and mode flags in the fragment arguments
 * but puts the item list in a static field shared by every page; onCreate reads the flags back.
 * onActivityCreated takes items[position], fills the header, attaches click listeners that start
 * tasks or activities, and binds the list to NewsReadingFragment.commentAdapters[position].
 * onScroll pages in further comments through LoadMoreTask, guarded by the loadingMore flag that
 * task clears.
 */
package app.prirorix.com;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.prirorix.com.feed.MediaCheckTask;
import app.prirorix.com.model.NewsItem;
import app.prirorix.com.model.UserProfile;
import app.fastphotosforfacebook.com.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.ArrayList;
import java.util.List;

public  final class NewsItemFragment  extends ListFragment implements
AbsListView.OnScrollListener {
		
		/**
		 * Index into items and into NewsReadingFragment.commentAdapters, read from the "num"
		 * argument.
		 */
		int position;
		boolean isNotification;
		boolean isUserExplorer;
	    boolean isSearch;
	    
		/**
		 * Static, so each newInstance call replaces the list for every page of this class, not
		 * only the new one.
		 */
		static List<NewsItem> items;
		/**
		 * Set when a comment request starts from onScroll and cleared by LoadMoreTask when more
		 * than one comment arrives; while set, onScroll starts no new request.
		 */
		boolean loadingMore;
		private String itemId;
		/**
		 * Static and shared by all pages; onScroll requests more comments only while it is
		 * non-null, and adds 53 after each request.
		 */
		private static Integer nextOffset;
		private static List<UserProfile> commentList;
		/** Shared image loader **/
		ImageLoader imageLoader = ImageLoader.getInstance();
		/**
		 * Built in onCreate: views are cleared before loading, images are cached in memory and on
		 * disk, and they are decoded as RGB_565, which uses two bytes per pixel instead of four.
		 */
		DisplayImageOptions imageOptions;
		/* Placeholder for headerview */
		ImageView wallImage;
		ImageView userPicImage;
		
		
		/**
		 * Create a new instance of NewsItemFragment, providing "num" and the
		 * mode flags as arguments.
		 */
		static NewsItemFragment newInstance(int num, boolean isNotification,
				boolean isUserExplorer, boolean isSearch, List<NewsItem> newitems) {
			// The number and flags go into the arguments bundle, which the framework restores when
			// it re-creates the fragment; the item list does not go there and lives only in the
			// static field.
			NewsItemFragment fragment = new NewsItemFragment();

			// Supply num input as an argument.
			Bundle args = new Bundle();
			args.putInt("num", num);
			args.putBoolean("notification", isNotification);
			args.putBoolean("userexplorer", isUserExplorer);
			args.putBoolean("search", isSearch);
			NewsItemFragment.items = newitems;
			fragment.setArguments(args);

			return fragment;
		}

		/**
		 * When creating, retrieve this instance's number and mode flags from its arguments.
		 */
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Without arguments the page falls back to position 0 with every mode off.
			position = getArguments() != null ? getArguments().getInt("num")
					: 0;
			isNotification = getArguments() != null ? getArguments().getBoolean(
					"notification") : false;
			isUserExplorer = getArguments() != null ? getArguments().getBoolean(
					"userexplorer") : false;
			isSearch = getArguments() != null ? getArguments().getBoolean(
					"search") : false;

		    imageOptions = new DisplayImageOptions.Builder()
	            .resetViewBeforeLoading(true)
	            .cacheInMemory(true)
	            .cacheOnDisc(true)
	            .bitmapConfig(Bitmap.Config.RGB_565)
	            .build();

		}

		/**
		 * Inflates the page layout and applies the custom background color if enabled.
		 */
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			// The view is not attached to the container here; the fragment manager adds it.
			View v = inflater.inflate(R.layout.newsreading_one, container,
					false);
			
 // hasStoriesBackground and storiesBackgroundColor are static settings on NewsReadingFragment,
 // applied to every page.
 if(NewsReadingFragment.hasStoriesBackground)
 		v.setBackgroundColor(NewsReadingFragment.storiesBackgroundColor);
 

			return v;
		}

		
		@Override
		public void onActivityCreated(Bundle savedInstanceState) 
		{
			    
		        super.onActivityCreated(savedInstanceState);

		        NewsItem firstPost = null;
		        
		        /** Load this page's item, or restart the main screen if it is missing **/
		        try {
				 // A null list or an out-of-range position lands in the catch below. In both that
				 // case and a null entry, the activity is finished, Hackbook is started, and a new
				 // NewsItem is used so the rest of this method still has an object.
				 firstPost = items.get(position);
			
			if (firstPost == null) 
			{
				getActivity().finish();
				firstPost = new NewsItem();

			Intent intent = new Intent(getActivity(), Hackbook.class);
				
		    getActivity().startActivity(intent);
			}
			} catch (Exception e) {

		              getActivity().finish();
			firstPost = new NewsItem();
				
		      Intent intent = new Intent(getActivity(), Hackbook.class);
			
			 getActivity().startActivity(intent);
			}

		        // Post id that onScroll later passes to LoadMoreTask.
		        itemId = firstPost.newsType;
		
		        /** Inflate the headerview */
		        RelativeLayout headerView = null;
		        
		      
		        LayoutInflater inflater = (LayoutInflater) 
		                getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				
		        // fontSize 0 selects the white-font header; any other value selects the default
		        // one.
		        if (NewsReadingFragment.fontSize == 0)
		        headerView = (RelativeLayout) 
			                inflater.inflate(R.layout.newsreading_top_listitem_whitefont, null, false); 
		    
		        else
		        	headerView = (RelativeLayout) 
			                inflater.inflate(R.layout.newsreading_top_listitem, null, false); 
		      
		        
		          /** Initialize the views in the headerview **/
		        wallImage = (ImageView) headerView.findViewById(R.id.user_wall);
		       
		        
		
		          userPicImage = (ImageView) headerView.findViewById(R.id.user_pic);
		       
		        TextView userNameText = (TextView) headerView.findViewById(R.id.name);
		       
		        TextView dateText = (TextView) headerView.findViewById(R.id.when);
		   
		        TextView statusMessage = (TextView) headerView.findViewById(R.id.title);
		        TextView contentMessage = (TextView) headerView.findViewById(R.id.content);
		        
		        
		              
		                  Button likeButton = (Button) headerView.findViewById(R.id.button_like);
		                  Button ilikeButton = (Button) headerView.findViewById(R.id.button_ilike);
		                  Button linkButton = (Button) headerView.findViewById(R.id.button_link);
		                  Button commentButton = (Button) headerView.findViewById(R.id.button_showcomments);
		                  // The comments button is shown on every page, including notification
		                  // mode.
		                  commentButton.setVisibility(View.VISIBLE);
		            
		                  // Normal mode shows the author name and the counts; notification mode
		                  // shows a plain comments label, hides the name while keeping its space,
		                  // and clears the like text.
		                  if (isNotification == false) 
		                  {
		                      userNameText.setText(firstPost.link);
		              
		                    
		                      // Comment label: count 0 gives show plus commenti; count 1 gives
		                      // "show 1 " plus onecomment; count 5 gives "show 5+ " plus commenti.
		                      // A null count makes the button read refresh_button plus commenti.
		                      if (firstPost.commentCount != null) 
		                      {
		                    	  
		                    	  if (firstPost.commentCount == 0) {
		                              commentButton.setText(getActivity().getString(
		                                      R.string.show) + " "
		                                      + getActivity().getString(R.string.commenti));
		                          } else
		                          {

		                              if (firstPost.commentCount == 1) {
		                                  commentButton.setText(getActivity().getString(
		                                          R.string.show)
		                                          + " "
		                                          + firstPost.commentCount.toString()

		                                          + " "
		                                          + getActivity().getString(
		                                                  R.string.onecomment)
		                                          );
		                              } else {
		                            	  
		                            	  commentButton.setText(getActivity().getString(
		                                          R.string.show)
		                                          + " "
		                                          + firstPost.commentCount.toString()

		                                          + "+ "
		                                          + getActivity().getString(
		                                                  R.string.commenti)
		                            	  );

		                              }
		                          }
		                      } else 
		                      {
		                    	  
		                          commentButton.setText(getActivity().getString(
		                                  R.string.refresh_button)
		                                  + " "
		                                  + getActivity().getString(R.string.commenti)
		                                          );
		                      }
		                      
		                      

		                      // Like label: count 0 gives "0 " plus news_likes, count 12 gives
		                      // "12+ " plus news_likes, and a null count leaves the button blank.
		                      if (firstPost.likeCount != null) 
		                      {
		                          if (firstPost.likeCount == 0) 
		                          {
		                              likeButton.setText("0" + " "
		                                      + getActivity().getString(R.string.news_likes));
		                          } else 
		                          {
		                              likeButton.setText(firstPost.likeCount.toString()
		                                      + "+" + " "
		                                      + getActivity().getString(R.string.news_likes));
		                          }
		                      } else
		                      {
		                    	  
		                          likeButton.setText("");
		                      }
		
		                  } else 
		                  {
		                      commentButton.setText(getActivity().getString(R.string.commenti));
		                      userNameText.setVisibility(View.INVISIBLE);
		                      likeButton.setText("");
		                  }
		                 
		             likeButton.setOnClickListener(new LikesClickListener(this, firstPost));
                 
		            // MediaCheckTask gets the post id, the toggle button and both labels, the same
		            // inputs ResultDialogTask receives when the button is tapped.
		            MediaCheckTask mediaCheckTask = new MediaCheckTask();
		        	         
		         	mediaCheckTask.execute(firstPost.newsType, ilikeButton, NewsReadingFragment.likeLabel, NewsReadingFragment.dislikeLabel);
		                      	           
		             ilikeButton.setOnClickListener(new LikeButtonClickListener(this, firstPost, ilikeButton));
		                  
		             commentButton.setOnClickListener(new CommentsClickListener(this, firstPost));
		          
		            
		          
		          // lowResUrl is what fills the date line; a null value clears it.
		          if (firstPost.lowResUrl != null) 
		          {
		           	  dateText.setText(firstPost.lowResUrl);
		        } else 
		        {
		         	  dateText.setText("");
		          }
		          
		     	
		         
		        // A picture is loaded only when videoUrl is longer than two characters. Otherwise
		        // the wall image is hidden but keeps its space (INVISIBLE).
		        if (firstPost.videoUrl != null && firstPost.videoUrl.length() > 2) 
		        {
		        
					// Passing false tells Universal Image Loader not to use the view's measured
					// size when sizing the decoded image.
					ImageViewAware imageHolder = new ImageViewAware(wallImage,
							false);
					
					imageLoader.displayImage((firstPost.videoUrl),
							imageHolder, imageOptions);
		    
		      
		             wallImage.setVisibility(View.VISIBLE);
		        
		         // For fromId values other than "video" and "swf", the picture opens the full-size
		         // viewer; for those two, the play overlay is shown and a tap starts playback
		         // instead.
		         if (!firstPost.fromId.equals("video")
							&& !firstPost.fromId.equals("swf"))
						wallImage.setOnClickListener(new PhotoClickListener(this, firstPost));
				else {
		                     
		                	 
		                      headerView.findViewById(R.id.videopic).setVisibility(View.VISIBLE);
		            
		                      wallImage.setOnClickListener(new VideoClickListener(this, firstPost));
		                    
		        
				}
		       
		        } else 
		        {
		      
					wallImage.setVisibility(View.INVISIBLE);
					
		      
		        }
		              
		              // token holds the poster's picture URL, as on the other readers' pages.
		              imageLoader.displayImage(firstPost.token, userPicImage, imageOptions);
		              
		              // A null title leaves the layout's own text in place.
		              if (firstPost.title != null) {
		            	  statusMessage.setText(firstPost.title);
		          } 
		        	  // The content is rebuilt each time. ptime is set when either ptime or desc
		        	  // is longer than two characters, and desc is appended after it under the
		        	  // same length rule.
		        	  contentMessage.setText("");
		      	            	  
		            	  try {
		            		  if ((firstPost.ptime != null
		                              && firstPost.ptime.length() > 2)
		                          || (firstPost.desc != null && firstPost.desc.length() > 2))
		                     	  contentMessage.setText(firstPost.ptime);

		                  } catch (Exception e) {

		                  }
		            	  
		                  if (firstPost.desc != null && firstPost.desc.length() > 2) 
		                  {
		                          contentMessage.append(firstPost.desc);
		                          
		                       
		                  }
		            	  
		            	  // Web addresses, phone numbers, emails and map addresses in the content
		            	  // become tappable links.
		            	  Linkify.addLinks(contentMessage, Linkify.WEB_URLS | Linkify.PHONE_NUMBERS| Linkify.EMAIL_ADDRESSES | Linkify.MAP_ADDRESSES);
		            	       
		               	  // userLikes holds the post's link. With fewer than three characters, the
		               	  // link button is removed from the layout (GONE) instead of being wired.
		               	  if (firstPost.userLikes != null
		                          && firstPost.userLikes.length() > 2) {  
		                  	    	      	  
		                	    linkButton.setOnClickListener(new LinkClickListener(this, firstPost));
		                      
		                   } else {
		                	  linkButton.setVisibility(View.GONE);
					}
		                    
		    // Add header view to the ListView
		    getListView().addHeaderView(headerView);
		    // A fresh empty list is created each time the page is set up.
		    commentList = new ArrayList<UserProfile>();
		    
			
		    // The adapter lives in NewsReadingFragment.commentAdapters, so comments loaded earlier
		    // show again when this page is rebuilt. Positions without an adapter get no list
		    // adapter here.
		    if (NewsReadingFragment.commentAdapters.size() > position)
	    	getListView().setAdapter(NewsReadingFragment.commentAdapters.get(position));    
		   
	        
	    if (NewsReadingFragment.commentAdapters.size() > position) 
	  		{
			  
	  		NewsReadingFragment.commentAdapters.get(position).notifyDataSetChanged();
				
	        } 
	    
	    
		    // This fragment's onScroll drives the paging below.
		    getListView().setOnScrollListener(this);
		    
		}
		
		@Override
		public void onListItemClick(ListView l, View v, int position, long id) {
		
		}
		
	
		@Override
		public void onDestroy() {
			super.onDestroy();

			// Below Ice Cream Sandwich, a garbage collection is requested when a page is
			// destroyed; both calls only request one.
			if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) 
			{
				System.gc();
				Runtime.getRuntime().gc();
			}

		}
	    
		
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {

		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) 
		{

			// Paging starts only once the list holds at least 50 rows and an offset is known.
			if (nextOffset != null && totalItemCount >= 50) 
			{

				if (loadingMore == true) {
					// While a request runs, one row is subtracted so the bottom test shifts. For
					// example, with 60 rows, 10 visible and first visible 50, the test becomes 59
					// - 10 = 49, which does not equal 50.
					totalItemCount = totalItemCount - 1;

				}

				// The bottom is reached when the first visible row equals total minus visible; for
				// example, 60 rows with 10 visible and first visible 50.
				boolean loadMore = totalItemCount > 0
						&& ((totalItemCount - visibleItemCount) == firstVisibleItem);

				if (loadingMore == false && loadMore == true) {
					try {

						// Set before the task starts, so scroll callbacks during the request do
						// not start a second one.
						loadingMore = true;

	NewsReadingFragment.displayDialog(NewsReadingFragment.progressDialog = new Dialog(getActivity(), R.style.PauseDialog));
		
						new LoadMoreTask(this).execute(itemId, nextOffset.toString());
						// The offset advances by 53 as soon as the request is scheduled, for
						// example 0, then 53, then 106, however many comments come back.
						nextOffset = nextOffset + 53;
					} catch (Exception e) {
						e.printStackTrace();
					}

				}

			}
		}
	    
		}
