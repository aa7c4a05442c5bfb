/*
 * Checks two printing helpers under Robolectric. PrintContentBuilder.buildPrintData turns a
 * PrintMessage into CPCL bytes, which the first test decodes as GB2312 and checks for the header
 * command, the message fields, the wrapped address and remark lines, the outer box and the closing
 * PRINT. The second test queues twenty tasks on SerialTaskExecutor's shared instance and checks
 * three things: they run one at a time, they run in the order they were queued, and they run on
 * threads whose names share one prefix.
 */
package app.printer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrinterPartsTest {

    @Test
    public void waybillLabelBecomesCpclWithItsFieldsAndWrappedLines() {
        PrintMessage message = new PrintMessage();
        message.header = "发货单";
        message.barCode = "SO20261214001";
        message.line1 = "收件人：张三";
        message.setAddress("江苏省苏州市工业园区星湖街三百二十八号创意产业园");
        message.setRemark("请在工作日送达，到达前请先电话联系收件人确认时间，谢谢");

        Vector<Byte> bytes = PrintContentBuilder.buildPrintData(message);
        // The Vector<Byte> is copied element by element into a byte array so it can be decoded
        // with GB2312, the charset the label text is compared in.
        byte[] raw = new byte[bytes.size()];
        for (int i = 0; i < raw.length; i++) raw[i] = bytes.get(i);
        String cpcl = new String(raw, Charset.forName("GB2312"));

        // 540 base + 120 for the barcode + 50 for each of the two address lines
        assertTrue(cpcl, cpcl.startsWith("! 0 200 200 760 1"));
        assertTrue(cpcl.contains("SO20261214001") && cpcl.contains("收件人：张三") && cpcl.contains("发货单"));
        // setAddress fills addressLines as a side effect. This address breaks after 创意, which
        // leaves 产业园 for a second line.
        assertEquals(2, message.addressLines.size());
        // Each wrapped line is terminated by CRLF, and the continuation line is printed after a
        // leading space.
        assertTrue(cpcl.contains("江苏省苏州市工业园区星湖街三百二十八号创意\r\n") && cpcl.contains(" 产业园\r\n"));
        assertEquals(2, message.remarkLines.size());
        assertTrue(cpcl.contains(" 请在工作日送达，到达前请先电话联系收件人确认时间\r\n") && cpcl.contains(" ，谢谢\r\n"));
        assertTrue(cpcl.trim().endsWith("PRINT"));

        // Five remark lines: the label grows to hold the outer box.
        message.setRemark("请在工作日送达，到达前请先电话联系收件人确认时间，谢谢".repeat(4));
        bytes = PrintContentBuilder.buildPrintData(message);
        raw = new byte[bytes.size()];
        for (int i = 0; i < raw.length; i++) raw[i] = bytes.get(i);
        String[] lines = new String(raw, Charset.forName("GB2312")).split("\r\n");
        // split drops the trailing empty piece after the last CRLF, so the last element is PRINT
        // and the one before it is the outer BOX command.
        String outerBox = lines[lines.length - 2];
        assertTrue(outerBox, outerBox.startsWith("BOX 0 10 550 "));
        // Index 4 of the BOX command is its lower y, and index 4 of the header (760 in the first
        // label) is the label height. The box must end inside the label.
        assertTrue(lines[0] + " / " + outerBox, Integer.parseInt(outerBox.split(" ")[4]) <= Integer.parseInt(lines[0].split(" ")[4]));
    }

    @Test
    public void tasksRunOneAtATimeInSubmissionOrderOnItsNamedThread() throws InterruptedException {
        List<Integer> order = Collections.synchronizedList(new ArrayList<>());
        List<String> threads = Collections.synchronizedList(new ArrayList<>());
        // running counts how many task bodies are executing at this moment. most keeps the highest
        // count seen, so any overlap between two tasks would push it above 1.
        AtomicInteger running = new AtomicInteger(), most = new AtomicInteger();
        CountDownLatch done = new CountDownLatch(20);
        for (int i = 0; i < 20; i++) {
            final int n = i;
            SerialTaskExecutor.getInstance().execute(() -> {
                most.accumulateAndGet(running.incrementAndGet(), Math::max);
                order.add(n);
                threads.add(Thread.currentThread().getName());
                try {
                    // The short sleep widens the window in which a second worker, if one ran,
                    // would overlap this task.
                    Thread.sleep(2);
                } catch (InterruptedException ignored) {
                }
                running.decrementAndGet();
                done.countDown();
            });
        }
        // There is one latch count per task. The wait is bounded so that a stuck executor fails
        // the test instead of hanging it.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        // Tasks are recorded in the order they ran, so index i must hold task i.
        for (int i = 0; i < 20; i++) assertEquals(i, (int) order.get(i));
        assertEquals(1, most.get());
        for (String name : threads) assertTrue(name, name.startsWith("ThreadFactoryBuilder_ThreadPool"));
    }
}
