package co.valmera.app.ui.base;

import android.os.Parcelable;

/** An item that can be picked as a recipient. */
public interface Selectable extends Parcelable {
    int getItemId();

    String getItemName();
}
