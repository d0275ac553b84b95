/*
 * Renders a single comic passed in as a parcelable argument. Picasso loads the image, and the
 * progress bar is hidden on success; the title, author, relative time, like count and certified
 * badge are filled from the Comic. Liking works once: tapping the empty heart animates it, bumps
 * the shown count, updates the Comic and posts a LikeComicEvent on the bus. onCreate must run
 * before onCreateView, which reads mComic.
 */
package fr.zenvitro;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.otto.Bus;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import fr.zenvitro.datas.db.Comic;
import fr.zenvitro.events.LikeComicEvent;
import fr.zenvitro.services.BirdUtils;

import javax.inject.Inject;

public class ComicDetailFragment extends Fragment {

	/**
	 * ComicListActivity and ComicDetailActivity also use ARG_POSITION, ARG_LIST, ARG_ID and
	 * ARG_PAGE as intent extra keys.
	 */
	public static final String ARG_POSITION = "arg_position";
	public static final String ARG_LIST = "arg_list";
	public static final String ARG_ID = "arg_id";
	public static final String ARG_PAGE = "arg_page";
	public static final String ARG_COMIC = "arg_comic";

	private Comic mComic;
	private int mPosition;
	private ProgressBar mProgress;

	private TextView likesView;
    private ImageView heartFullView;

	@Inject Picasso mPicasso;
	@Inject Bus mBus;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        ((BirdsApp)getActivity().getApplication()).inject(this);

		// Each argument is optional; when a key is absent the field keeps its default.
		if (getArguments().containsKey(ARG_POSITION)) {
			mPosition = getArguments().getInt(ARG_POSITION);
		}
		if (getArguments().containsKey(ARG_COMIC)) {
			mComic = getArguments().getParcelable(ARG_COMIC);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		mBus.register(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		mBus.unregister(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_comic_detail, container, false);
		ImageView imgView = (ImageView) rootView.findViewById(R.id.comic_detail_image);

		String url = mComic.getImage();

		likesView = (TextView) rootView.findViewById(R.id.comic_detail_likes);
		TextView titleView = (TextView) rootView.findViewById(R.id.comic_detail_title);
		TextView authorView = (TextView) rootView.findViewById(R.id.comic_detail_author);
		TextView timeAgoView = (TextView) rootView.findViewById(R.id.comic_detail_timeago);
		final ImageView heartView = (ImageView) rootView.findViewById(R.id.comic_detail_heart_empty);
		heartFullView = (ImageView) rootView.findViewById(R.id.comic_detail_heart_full);
		TextView certifiedView = (TextView) rootView.findViewById(R.id.comic_detail_certified);
		Typeface font = Typeface.createFromAsset(rootView.getContext().getAssets(), "khand.ttf");

		mProgress = (ProgressBar) rootView.findViewById(R.id.comic_detail_loading);

		mPicasso.load(url).placeholder(R.drawable.bd_back).into(imgView, new Callback()
		{
			@Override
			public void onSuccess() {
				// onError is empty, so on failure the progress bar and the placeholder stay as
				// they are.
				mProgress.setVisibility(View.INVISIBLE);
			}

			@Override
			public void onError() {
			}
		});
        // An already-liked comic shows the full heart and gets no click listener, so a comic can
        // be liked at most once here.
        if (!mComic.isLiked()) {
            heartView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playHeartAnimation(v);
                    mComic.setLiked(true);
                    // Removing the listener right away keeps a second tap from counting again.
                    heartView.setOnClickListener(null);
                    // The new count is derived from the displayed text, not from mComic. For
                    // example, "41" becomes 42, which is shown and stored as a short in the Comic.
                    int oldRating = Integer.parseInt(likesView.getText().toString());
                    short newRating = (short) (oldRating + 1);
                    likesView.setText(Integer.toString(newRating));
                    mComic.setRating(newRating);
                    // Posting hands the updated Comic, now liked and with the new rating, to any
                    // bus subscribers.
                    mBus.post(new LikeComicEvent(mComic));
                }
            });
        } else {
            heartView.setVisibility(View.INVISIBLE);
            heartFullView.setVisibility(View.VISIBLE);
        }


		titleView.setText(Html.fromHtml(mComic.getTitle()));
		titleView.setTypeface(font);
		authorView.setText(mComic.getAuthor());
		timeAgoView.setText(BirdUtils.formatTimeAgo(mComic.getDate()));
		// The rating is shown as a plain number because the click handler parses this text back to
		// an int.
		likesView.setText(String.valueOf(mComic.getRating()));
		// GONE also removes the badge's space from the layout when the comic isn't certified.
		certifiedView.setVisibility(mComic.isCertified() ? View.VISIBLE : View.GONE);

		return rootView;
	}

    /**
     * Scales the tapped heart to three times its size and fades it to transparent, all three over
     * 300 ms together. The full heart is shown as soon as the animation starts.
     */
    private void playHeartAnimation(View v) {

        // animer !
        ObjectAnimator animScaleX = ObjectAnimator.ofFloat(v, "scaleX", 3f);
        ObjectAnimator animScaleY = ObjectAnimator.ofFloat(v, "scaleY", 3f);
        ObjectAnimator animAlpha = ObjectAnimator.ofFloat(v, "alpha", 0f);
        AnimatorSet animScale = new AnimatorSet();
        animScaleX.setDuration(300);
        animScaleY.setDuration(300);
        animAlpha.setDuration(300);

        animScale.play(animScaleX).with(animScaleY).with(animAlpha);
        animScale.start();

        heartFullView.setVisibility(View.VISIBLE);
    }

    @Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
	
}
