/*
 * Holds one page of batches from getBatches. Each Batch is a Selectable that exposes its id and
 * name as the item id and item name, and it can be written to a Parcel.
 */
package co.valmera.app.data.model.batch.list;

import android.os.Parcel;

import java.util.ArrayList;

import co.valmera.app.ui.base.Selectable;

/** {"batches": [{"id": 1, "name": "..."}, ...]}. */
public class GetBatchesModel {
    /**
     * Null when the answer lacks the key.
     */
    private ArrayList<Batch> batches;

    public ArrayList<Batch> getBatches() {
        return batches;
    }

    public static class Batch implements Selectable {
        private int id;
        private String name;

        public Batch(int id, String name) {
            this.id = id;
            this.name = name;
        }

        @Override
        public int getItemId() {
            return id;
        }

        @Override
        public String getItemName() {
            return name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes id, then name. createFromParcel reads them in that order and passes them to
            // the public constructor, which works because Java evaluates arguments left to right.
            dest.writeInt(id);
            dest.writeString(name);
        }

        public static final Creator<Batch> CREATOR = new Creator<Batch>() {
            @Override
            public Batch createFromParcel(Parcel in) {
                return new Batch(in.readInt(), in.readString());
            }

            @Override
            public Batch[] newArray(int size) {
                return new Batch[size];
            }
        };
    }
}
