package ctdc.logsdk.pb3.api.model.proto.andr;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ProtocRoundTripTest {

    @Test
    public void logCustomAndGoodsMessagesRoundTrip() throws Exception {
        LogProtoc.Log log = LogProtoc.Log.newBuilder().setUid(7).setAppcode("hall").setLogid("tcyappCrash")
                .setContent("trace").setType(3).setTs(1700000000000L)
                .addRemarks(RemarkProtoc.Remark.getDefaultInstance())
                .setBasic(BasicProtoc.Basic.getDefaultInstance()).build();
        assertEquals(log, LogProtoc.Log.parseFrom(log.toByteArray()));

        CustomProtoc.Custom custom = CustomProtoc.Custom.newBuilder().setEvent("click").setDuration(12)
                .addNetping(NetPingProtoc.NetPing.getDefaultInstance())
                .addNetping(NetPingProtoc.NetPing.getDefaultInstance()).build();
        CustomProtoc.Custom parsed = CustomProtoc.Custom.parseFrom(custom.toByteArray());
        assertEquals(custom, parsed);
        assertEquals(2, parsed.getNetpingCount());

        GoodsProtoc.Goods goods = GoodsProtoc.Goods.newBuilder().setGoodstype(2).setGoodsnum(5000000000L)
                .addConsume(GoodsConsumeProtoc.GoodsConsume.getDefaultInstance()).build();
        assertEquals(goods, GoodsProtoc.Goods.parseFrom(goods.toByteArray()));
        assertEquals(5000000000L, GoodsProtoc.Goods.parseFrom(goods.toByteArray()).getGoodsnum());
    }
}
