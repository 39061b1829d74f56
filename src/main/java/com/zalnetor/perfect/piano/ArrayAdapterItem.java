/*
 * Lists recorded piano files as rows, each with a name label plus play and delete buttons.
 * setCursor scans the recordings folder on external storage, creating it if needed, and collects
 * the file names in reverse of listFiles order. It then hands the list to setItem, which refreshes
 * the attached view. getView reuses rows through a RecordHolder kept as the view tag, and tags
 * each button with its file name so the two shared click listeners can tell which recording was
 * tapped. getCount reads myFiles, so setCursor must run before the list asks for rows.
 */
package com.zalnetor.perfect.piano;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

/**
 * ArrayAdapter class for the list of my piano records.
 */
public class ArrayAdapterItem extends BaseAdapter {
	private Context mContext;
	private ArrayList<String> myFiles;
	RecordHolder localRecordHolder;
	View.OnClickListener playBtnlistener;
    View.OnClickListener deleteBtnListener;

	public ArrayAdapterItem(Context context, View.OnClickListener play,View.OnClickListener delete) {
		super();
		this.mContext = context;
		this.playBtnlistener = play;
        this.deleteBtnListener = delete;
	}

	/**
	 * Swaps in the new backing list and calls notifyDataSetChanged so the list view redraws.
	 */
	private void setItem(ArrayList<String> files) {
		myFiles = files;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return myFiles.size();
	}

	@Override
	public Object getItem(int position) {
		return myFiles.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they shift whenever the file list changes.
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View localView = convertView;
		LayoutInflater localInflater = (LayoutInflater) this.mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		RecordHolder localRecordHolder;
		// A new row is inflated without a parent, and its three child views are cached in a
		// RecordHolder stored as the view's tag. Recycled rows read that holder back and skip
		// findViewById.
		if (convertView == null) {
			localView = localInflater.inflate(R.layout.list_view_row_item,
					null);
			localRecordHolder = new RecordHolder();
            localRecordHolder.textViewListItem = (TextView) localView.findViewById(R.id.textViewListItem);
            localRecordHolder.ivBtnDelete = (ImageButton) localView.findViewById(R.id.ivBtnDelete);
            localRecordHolder.ivBtnPlay = (ImageButton) localView.findViewById(R.id.ivBtnPlay);
			localView.setTag(localRecordHolder);
		} else {
			localRecordHolder = (RecordHolder) convertView.getTag();
		}

		localRecordHolder.textViewListItem.setText(myFiles.get(position));
        Utils.setFont(mContext, localRecordHolder.textViewListItem);

        // The file name is stored as the button's tag and read back by the shared listener. It is
        // reset on every bind because a recycled row still carries the tag of its previous
        // position.
        localRecordHolder.ivBtnPlay.setTag(myFiles.get(position));
        localRecordHolder.ivBtnPlay.setOnClickListener(playBtnlistener);

        localRecordHolder.ivBtnDelete.setTag(myFiles.get(position));
        localRecordHolder.ivBtnDelete.setOnClickListener(deleteBtnListener);

        return localView;
	}

    static class RecordHolder {

        ImageButton ivBtnDelete;
        TextView textViewListItem;
        ImageButton ivBtnPlay;
    }

	public void setCursor() {
		myFiles = new ArrayList<String>();
		File file = new File(Environment.getExternalStorageDirectory(),
				"/zalnetor/PianoSound");

		file.mkdirs();
		File[] files = file.listFiles();
		// listFiles returns null if the path is not a readable directory. Both null and empty
		// still reach setItem with an empty list, which gives zero rows.
		if (files == null || files.length == 0) {
			Log.i("tag", "No Recording Available");
		} else {
			Log.i("tag", "files.length : " + files.length);
			for (int i = 0; i < files.length; i++) {
				// Reads back to front: with 3 files, i = 0, 1, 2 picks files[2], files[1],
				// files[0].
				myFiles.add(files[files.length - i - 1].getName());
				Log.i("tag",
						"File no : "
								+ files[files.length - i - 1].getName());
			}
		}
		setItem(myFiles);
	}
}
