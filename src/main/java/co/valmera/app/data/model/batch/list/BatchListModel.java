/*
 * The same Batch items as GetBatchesModel, but under "data" instead of "batches".
 */
package co.valmera.app.data.model.batch.list;

import java.util.ArrayList;

/** {"data": [batch, ...]}. */
public class BatchListModel {
    private ArrayList<GetBatchesModel.Batch> data;

    public ArrayList<GetBatchesModel.Batch> getData() {
        return data;
    }
}
