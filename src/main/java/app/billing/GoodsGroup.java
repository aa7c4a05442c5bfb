/*
 * Holds one group of batch receiving lines with its counters and the id and code of the bill it
 * belongs to. It only carries data and has no logic of its own.
 */
package app.billing;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodsGroup implements Serializable {

    public String groupId = "";

    public String groupCode = "";

    public List<BatchGoods> batches = new ArrayList<>();

    public int pickedQty = 0;

    public int receivedQty = 0;

    public float expectedQty = 0;

    public float finishedQty = 0;

    public String billsId = "";  // asnId of the bill

    public String billsCode = "";  // asnCode of the bill

}
