package stubs.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanveria.fbid.R;
import com.lanveria.message.SelfInfo;
import com.lanveria.php.HostSetting;
import com.lanveria.php.PhpPost;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResponse;
import com.lanveria.php.PhpResponseHandler;
import com.lanveria.protobuf.GetTablesInfo;
import java.net.URLDecoder;
import java.util.TreeMap;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The backend stand-in answers the app's own PhpRequest in both forms, from its state. */
@RunWith(RobolectricTestRunner.class)
public class BackendExchangeTest {
    Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = new Backend(0, 14000);
        // The app's client reads this property to find the server, so it has to be set before the
        // first PhpRequest below.
        System.setProperty(HostSetting.PROPERTY, String.valueOf(backend.getPort()));
        TreeMap p = new TreeMap();
        p.put("sitemid", "358240051");
        p.put("mbig", "");
        // The nick sent here is the one the loadInit tests later expect back from the profile.
        p.put("mnick", "Guest: 358240051");
        p.put("protocol", 1);
        PhpResponse login = new PhpResponse();
        new PhpRequest().send(login, "Members.oneKeyLogin", p, 10000);
        // The login reply has to pass the app's own handler, because both tests run as this
        // signed-in user.
        assertTrue(PhpResponseHandler.handleAUserInfo(login));
    }

    @After
    public void tearDown() {
        backend.stop();
        // Clearing the property keeps a later test from reaching a server that has been stopped.
        System.clearProperty(HostSetting.PROPERTY);
    }

    @Test
    public void jsonLoadInitAndReliefCardFollowTheUsersState() throws Exception {
        PhpResponse init = new PhpResponse();
        new PhpRequest().send(init, "System.loadInit", new TreeMap(), 20000);
        // The ret.aUser object goes into SelfInfo, which is the singleton that the name, money and
        // relief-card checks read.
        SelfInfo.getInstance().parseSelfInfo(init.json.getJSONObject("ret").getJSONObject("aUser"));
        assertEquals("Guest: 358240051", SelfInfo.getInstance().getMnick());
        assertEquals(Backend.START_MONEY, SelfInfo.getInstance().getMmoney());

        // A new user holds one relief card: the first use pays out, the second finds none.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.relieve_getmoney), PhpResponseHandler.useProperty(33));
        // The card use must also update SelfInfo, so money rises by exactly Backend.RELIEF.
        assertEquals(Backend.START_MONEY + Backend.RELIEF, SelfInfo.getInstance().getMmoney());
        assertEquals("You have no Relief card.", PhpResponseHandler.useProperty(33));
        // The failed second use leaves the money where the first use put it.
        assertEquals(Backend.START_MONEY + Backend.RELIEF, SelfInfo.getInstance().getMmoney());
    }

    @Test
    public void protobufLoadInitAndTablesInfoParseAsTheAppReadsThem() throws Exception {
        // Setting money to zero first means START_MONEY afterwards can only come from loadInit's
        // reply.
        SelfInfo.getInstance().setMoney(0);
        assertEquals(0, PhpResponseHandler.loadInit(new PhpRequest(), true));
        assertEquals(Backend.START_MONEY, SelfInfo.getInstance().getMmoney());

        TreeMap p = new TreeMap();
        p.put("tableIds", "101,999");
        // The header is built from the same params and method name as a JSON call would use, and
        // the protobuf param asks for ids 101 and 999.
        byte[] reply = new PhpRequest().postProtobuf(GetTablesInfo.getTablesInfoRequest.newBuilder()
                .setHeader(PhpPost.getInstance().buildRequestHeader(p, "Tables.getTablesInfo"))
                .setParam(GetTablesInfo.getTablesInfoRequest.parameter.newBuilder().addTableIds(101).addTableIds(999))
                .build(), "Tables.getTablesInfo", 10000, false);
        GetTablesInfo.getTablesInfoResponse.results ret = GetTablesInfo.getTablesInfoResponse.parseFrom(reply).getRet();
        // Only table 101 comes back, so the count is 1. Its name arrives URL-encoded and is
        // decoded before it is compared.
        assertEquals(1, ret.getResult());
        assertEquals(1, ret.getATablesCount());
        assertEquals("Novice table 101", URLDecoder.decode(ret.getATables(0).getName(), "UTF-8"));
    }
}
