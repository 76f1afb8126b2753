/*
 * Drives SmsCodeSender against StubServer: a first send succeeds and stores the code on the stub,
 * and an immediate second send is refused. Advancing the main looper by sixty simulated seconds
 * then plays the countdown through to its end. Both listeners write into the shared events list,
 * so the order of all callbacks can be checked as one sequence. The same test then asks
 * UserMobileHelper whether mobile login is open for numbers before and after the stub registers
 * them.
 */
package com.ct108.sdk.identity.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ct108.sdk.identity.listener.OnCountdownListener;
import com.ct108.sdk.identity.listener.OnSendSmsCodeListener;
import com.ct108.sdk.payment.PaymentManagerTest;
import com.cymevo.m.cthttp.domain.DomainManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SmsCodeSenderTest {
    /**
     * A CopyOnWriteArrayList, because callbacks may add entries from request threads while the
     * test thread polls the list in await.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();

    /**
     * Each call builds a new sender, yet the second send is still refused, so the refusal comes
     * from state outside this one instance.
     */
    private SmsCodeSender sender() {
        SmsCodeSender sender = new SmsCodeSender(new OnCountdownListener() {
            public void onCount(int second, String tips) {
                // Ticks record only the second count; the tips text is dropped.
                events.add(String.valueOf(second));
            }

            public void onCountDownFinished() {
                events.add("finished");
            }
        });
        sender.setOnSendSmsCodeListener(new OnSendSmsCodeListener() {
            public void onBerforSendSms() {
            }

            public void onSendSmsCodeCompleted(boolean success, String msg, int errorCode) {
                // Recorded as "success:msg", so a successful send with an empty message becomes
                // "true:".
                events.add(success + ":" + msg);
            }

            public void onRequestStartSendSms() {
            }
        });
        return sender;
    }

    @Test
    public void sendsTheCodeAndCountsDownSixtySecondsAndRefusesAResendMeanwhile() throws Exception {
        StubServer server = StubServer.start();
        DomainManager.getInstance().init();
        sender().sendSmsCode(true, 16, "13800000001", "10001");
        PaymentManagerTest.await(() -> events.contains("true:"));
        assertTrue(server.pay.smsCodes.containsKey("13800000001"));
        sender().sendSmsCode(true, 16, "13800000001", "10001");
        PaymentManagerTest.await(() -> events.contains("false:验证码发送太频繁，请稍后再试"));
        // idleFor runs the main looper's delayed tasks across sixty simulated seconds, which is
        // what advances the countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        // Both send results come before any tick because ticks run only when the looper is idled
        // above; the first ticks are 59 and then 58.
        assertEquals(List.of("true:", "false:验证码发送太频繁，请稍后再试", "59", "58"), events.subList(0, 4));
        // Exactly 59 numeric ticks, from 59 downward; the last event must be the finish callback.
        assertEquals(59, events.stream().filter(e -> e.matches("\\d+")).count());
        assertEquals("finished", events.get(events.size() - 1));

        List<String> answers = new CopyOnWriteArrayList<>();
        // Only the code is kept: the number is not yet in mobileLogins, so the answer is "1", and
        // after the add below it is "0".
        new UserMobileHelper().isOpenMobileLoginByMobile("13800000002", (code, msg, data) -> answers.add(code + ""));
        PaymentManagerTest.await(() -> answers.size() == 1);
        server.pay.mobileLogins.add("13800000002");
        new UserMobileHelper().isOpenMobileLoginByMobile("13800000002", (code, msg, data) -> answers.add(code + ""));
        PaymentManagerTest.await(() -> answers.size() == 2);
        // This check also appends StatusCode from the returned data, giving "0/0".
        new UserMobileHelper().isCanPhoneOpenMobileLogin("13800000003", (code, msg, data) -> answers.add(code + "/" + data.get("StatusCode")));
        PaymentManagerTest.await(() -> answers.size() == 3);
        assertEquals(List.of("1", "0", "0/0"), answers);
    }
}
