package fr.zenvitro.datas.db;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One comic, as read from the server or from a database row. Liked, read and hidden are local
 * states. It is handed to the detail pages as a parcel.
 */
public class Comic implements Parcelable {

	private long id;
	private String title;
	private String url;
	private String date;
	private String author;
	private String image;
	private short rating;
	private boolean isLiked;
	private boolean isRead;
	private boolean isHidden;
	private boolean isCertified;

	public Comic() {
	}

	public Comic(long id, String title, String url, String date, String author, String image, short rating,
			boolean isLiked, boolean isRead, boolean isHidden, boolean isCertified) {
		this.id = id;
		this.title = title;
		this.url = url;
		this.date = date;
		this.author = author;
		this.image = image;
		this.rating = rating;
		this.isLiked = isLiked;
		this.isRead = isRead;
		this.isHidden = isHidden;
		this.isCertified = isCertified;
	}

	private Comic(Parcel in) {
		this(in.readLong(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
				(short) in.readInt(), in.readInt() > 0, in.readInt() > 0, in.readInt() > 0, in.readInt() > 0);
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public short getRating() {
		return rating;
	}

	public void setRating(short rating) {
		this.rating = rating;
	}

	public boolean isLiked() {
		return isLiked;
	}

	public void setLiked(boolean isLiked) {
		this.isLiked = isLiked;
	}

	public void setRead(boolean isRead) {
		this.isRead = isRead;
	}

	public boolean isHidden() {
		return isHidden;
	}

	public void setHidden(boolean isHidden) {
		this.isHidden = isHidden;
	}

	public boolean isCertified() {
		return isCertified;
	}

	public void setCertified(boolean isCertified) {
		this.isCertified = isCertified;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Same order as the Parcel constructor reads them back.
		dest.writeLong(id);
		dest.writeString(title);
		dest.writeString(url);
		dest.writeString(date);
		dest.writeString(author);
		dest.writeString(image);
		dest.writeInt(rating);
		dest.writeInt(isLiked ? 1 : 0);
		dest.writeInt(isRead ? 1 : 0);
		dest.writeInt(isHidden ? 1 : 0);
		dest.writeInt(isCertified ? 1 : 0);
	}

	public static final Parcelable.Creator<Comic> CREATOR = new Parcelable.Creator<Comic>() {
		@Override
		public Comic createFromParcel(Parcel in) {
			return new Comic(in);
		}

		@Override
		public Comic[] newArray(int size) {
			return new Comic[size];
		}
	};
}
