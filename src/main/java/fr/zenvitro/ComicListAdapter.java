/*
 * Turns each row of a comics cursor into a list item view. newView inflates the item layout, and
 * bindView fills whichever child views exist from the current row's columns; the comic image is
 * loaded through the injected Picasso. The constructor runs injection before any bind happens, and
 * bindView relies on that because it dereferences picasso.
 */
package fr.zenvitro;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import fr.zenvitro.datas.db.BirdsSQLiteHelper;
import fr.zenvitro.services.BirdUtils;

import javax.inject.Inject;

public class ComicListAdapter extends CursorAdapter {

	@Inject
	Picasso picasso;
	
	private LayoutInflater mInflater;
	
	/**
	 * Injection goes through the application context, so the app's application object must be a
	 * BirdsApp or the cast throws.
	 */
	public ComicListAdapter(Context context, Cursor c, int flags) {
		super(context, c, flags);
		((BirdsApp) context.getApplicationContext()).inject(this);
		
		// Cache the LayoutInflater to avoid asking for a new one each time.
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		// attachToRoot is false because CursorAdapter adds the returned view to the list itself;
		// the parent is still used for layout params.
		return mInflater.inflate(R.layout.activity_comic_list_item, parent, false);
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {

		ImageView tbird = (ImageView) view.findViewById(R.id.comic_list_item_bird);
		TextView ttitle = (TextView) view.findViewById(R.id.comic_list_item_title);
		TextView tauthor = (TextView) view.findViewById(R.id.comic_list_item_author);
		TextView tdate = (TextView) view.findViewById(R.id.comic_list_item_date);
		TextView tlikes = (TextView) view.findViewById(R.id.comic_list_item_like);
		ImageView theart = (ImageView) view.findViewById(R.id.comic_list_item_heart);
		TextView tcertified = (TextView) view.findViewById(R.id.comic_list_item_certified);
		ImageView tComic = (ImageView) view.findViewById(R.id.comic_list_item_comic);
		
		// The typeface is loaded from assets again on every bind, not cached like the inflater.
		Typeface font = Typeface.createFromAsset(view.getContext().getAssets(), "khand.ttf");

		int[] birdsDrawable = new int[] {R.drawable.b01, R.drawable.b02, R.drawable.b03, R.drawable.b04};
		// The bird picture cycles with the row position: for example, position 5 gives 5 % 4 = 1,
		// which selects b02.
		int birdIndex = cursor.getPosition()%4;
		
		// Each child is null-checked, so the same binding works with layouts that leave some of
		// these views out.
		if(tbird != null) {
			tbird.setImageDrawable(view.getResources().getDrawable(birdsDrawable[birdIndex]));
		}
		if(ttitle != null) {
			String title = cursor.getString(cursor.getColumnIndex(BirdsSQLiteHelper.COLUMN_TITLE));
			ttitle.setText(Html.fromHtml(title));
			ttitle.setTypeface(font);
		}
		if(tauthor != null) {
			String author = cursor.getString(cursor.getColumnIndex(BirdsSQLiteHelper.COLUMN_AUTHOR));
			tauthor.setText(author);
		}
		if(tlikes != null) {
			short likes = cursor.getShort(cursor.getColumnIndex(BirdsSQLiteHelper.COLUMN_RATING));
			tlikes.setText(String.valueOf(likes));
		}
		if(tdate != null) {
			tdate.setText(BirdUtils.formatTimeAgo(cursor.getString(cursor.getColumnIndex(BirdsSQLiteHelper.COLUMN_DATE))));
		}
		if(theart != null) {
			// Any positive stored value counts as liked and selects the red heart; zero or a
			// negative value selects the gray one.
			boolean isLiked = (cursor.getInt(cursor.getColumnIndex(BirdsSQLiteHelper.COLUMN_IS_LIKED)) > 0);
			int heart = (!isLiked ? R.drawable.icon_heart_gray : R.drawable.icon_heart_red);
			theart.setImageResource(heart);
		}
		if(tcertified != null) {
			boolean isCertified = (cursor.getInt(cursor.getColumnIndex(BirdsSQLiteHelper.COLUMN_IS_CERTIFIED)) > 0);
			// GONE rather than INVISIBLE, so the label takes no space on uncertified rows.
			tcertified.setVisibility( (isCertified ? View.VISIBLE : View.GONE ));
		}
		if ( tComic != null ) {
			String imageURL = cursor.getString(cursor.getColumnIndex(BirdsSQLiteHelper.COLUMN_IMAGE));
			// The placeholder shows until the image arrives. fit() waits for the view to be
			// measured and scales the image to its bounds, and centerInside keeps the whole image
			// visible.
			picasso.load(imageURL)
					.placeholder(R.drawable.bd_back)
					.fit()
					.centerInside()
					.into(tComic);
		}
	}

}
