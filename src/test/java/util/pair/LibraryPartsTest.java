/*
 * Exercises several small helper packages under Robolectric; each test builds its own inputs,
 * calls the public methods and checks the results with JUnit asserts. The tests share no state.
 * Files live in a TemporaryFolder that JUnit recreates for each test, and the Parcel is obtained
 * and recycled inside the one test that uses it. The tests cover the embedded city list, rotating
 * a log file into its backup, fan-out logging, saving state through a Parcel, and the equality and
 * JSON mapping of small value objects.
 */
package util.pair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Parcel;

import androidx.customview.view.AbsSavedState;

import com.elvishew.xlog.printer.file.backup.FileSizeBackupStrategy;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.billing.ShortageLine;
import app.callback.Listener;
import app.callback.NoOpListener;
import app.city.CityParser;
import app.city.model.City;
import app.data.DataOrigin;
import app.reply.StaticReply;
import io.backup.BackupRotation;
import io.backup.BakRotationPolicy;
import log.MultiLogger;
import state.ExtendableSavedState;

/** The self-contained helper packages through their public calls. */
@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {

    /**
     * JUnit makes a fresh folder before each test and deletes it afterwards, so the backup test
     * starts with only the two files it writes itself.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void embeddedCityListIsParsed() {
        List<City> cities = CityParser.parseCities();
        // The fixed count and the first record of the embedded list; changing that data means
        // updating these expected values.
        assertEquals(345, cities.size());
        City first = cities.get(0);
        assertEquals("秦皇岛市", first.getName());
        assertEquals("Q", first.getFistLetter());
        assertEquals(5, first.getId());
        assertEquals("39.9454612731933594", first.getLatitude());
        assertEquals("119.6043701171875", first.getLongitude());
        // Sort is expected to run 1, 2, 3… in list order (index 0 has sort 1, index 344 has 345),
        // while ids follow the data itself, so index 189 holds id 1.
        for (int i = 0; i < cities.size(); i++) assertEquals(i + 1, cities.get(i).getSort());
        assertEquals(1, cities.get(189).getId());
    }

    @Test
    public void bakPolicyRotatesTheFileIntoItsSingleBackup() throws Exception {
        File log = tmp.newFile("pda.log");
        Files.write(log.toPath(), "new".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(tmp.getRoot(), "pda.log.bak").toPath(), "old".getBytes(StandardCharsets.UTF_8));
        // With a 2-byte size limit, the 3-byte "new" file is already over it, so shouldBackup is
        // expected to be true.
        BakRotationPolicy policy = new BakRotationPolicy(new FileSizeBackupStrategy(2));
        BackupRotation.checkMaxIndex(policy);
        assertTrue(policy.shouldBackup(log));

        // Rotation must move pda.log onto pda.log.bak, replacing its "old" content. The folder
        // listing then holds the backup alone, and that backup has the log's content.
        BackupRotation.rotateBackups(log, policy);
        assertFalse(log.exists());
        assertEquals(Arrays.asList("pda.log.bak"), Arrays.asList(tmp.getRoot().list()));
        assertEquals("new", new String(Files.readAllBytes(new File(tmp.getRoot(), "pda.log.bak").toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void multiLoggerSendsTheLineToEachLogger() {
        List<String> lines = new ArrayList<>();
        // Each lambda records its tag letter followed by level, tag and message run together, so
        // the expected order "a" then "b" shows the loggers are called in the order they were
        // passed.
        new MultiLogger((p, t, m) -> lines.add("a " + p + t + m), (p, t, m) -> lines.add("b " + p + t + m)).log(4, "T", "msg");
        assertEquals(Arrays.asList("a 4Tmsg", "b 4Tmsg"), lines);
    }

    @Test
    public void savedStateKeepsEachKeysBundleThroughAParcel() {
        // AbsSavedState keeps EMPTY_STATE as no super state and turns a missing one back into
        // EMPTY_STATE when read, which is why the assertSame after the round trip holds.
        ExtendableSavedState state = new ExtendableSavedState(AbsSavedState.EMPTY_STATE);
        Bundle fab = new Bundle();
        fab.putBoolean("expanded", true);
        Bundle list = new Bundle();
        list.putInt("scroll", 42);
        state.states.put("fab", fab);
        state.states.put("list", list);
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        // Reading has to start where writing began; without rewinding, createFromParcel would
        // start past the written data.
        parcel.setDataPosition(0);

        ExtendableSavedState back = ExtendableSavedState.CREATOR.createFromParcel(parcel);
        assertEquals(2, back.states.size());
        assertTrue(back.states.get("fab").getBoolean("expanded"));
        assertEquals(42, back.states.get("list").getInt("scroll"));
        assertSame(AbsSavedState.EMPTY_STATE, back.getSuperState());
        parcel.recycle();
    }

    @Test
    public void smallPartsGiveWhatTheirNamesPromise() {
        // The factory is expected to return one shared listener whatever origin and flag it gets,
        // and that listener declines every event.
        Listener<Object> none = NoOpListener.emptyFactory().create(DataOrigin.REMOTE, true);
        assertFalse(none.accept("loaded", null));
        assertSame(none, NoOpListener.emptyFactory().create(DataOrigin.LOCAL, false));

        StaticReply reply = new StaticReply("已收到");
        // The fixed text comes back whatever the arguments are, here 3 and 99L.
        assertEquals("已收到", reply.resolve(3, 99L));
        assertFalse(reply.isEnabled());

        Triple a = new Triple(new Element("k"), new Element(1), new ValueHolder("v"), true);
        Triple b = new Triple(new Element("k"), new Element(1), new ValueHolder("v"), false);
        Triple swapped = new Triple(new Element(1), new Element("k"), new ValueHolder("v"), true);
        // Equality ignores the boolean and compares the first and second Elements in order. a and
        // b differ only in the flag, so they are equal with equal hashes, while swapping "k" and 1
        // breaks equality.
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        assertNotEquals(a, swapped);
        assertTrue(new Triple(new Element("k"), null, null, true).hasNoSecond());
        List<Triple> items = new ArrayList<>(Arrays.asList(a, swapped));
        VersionedList v1 = new VersionedList(items, 1, true);
        // Clearing the source list must leave v1 unchanged, so VersionedList is expected to hold
        // its own copy of the items.
        items.clear();
        // The version takes no part in equality (2 matches 1 here), but the boolean does (false
        // differs from true).
        assertEquals(new VersionedList(Arrays.asList(b, swapped), 2, true), v1);
        assertNotEquals(new VersionedList(Arrays.asList(b, swapped), 1, false), v1);
        assertTrue(v1.matchesItems(Arrays.asList(a, swapped)));

        // The quantities arrive as JSON numbers: shortQtyBu keeps 2.5, while its int form is
        // expected to be 2, and the int form of expectedQtyBu 5 is 5; shortQuantityBU is read
        // despite its different casing.
        ShortageLine line = ShortageLine.fromMap(new JsonParser().parse("{\"customerName\":\"一店\",\"customerCode\":\"C01\","
                + "\"toLocation\":\"A-01\",\"expectedQtyBu\":5,\"pickedQtyBu\":2.5,\"shortQuantityBU\":2.5}").getAsJsonObject());
        assertEquals("一店", line.customerName);
        assertEquals("A-01", line.toLocation);
        assertEquals(2.5f, line.shortQtyBu, 0f);
        assertEquals(2, line.shortQtyInt);
        assertEquals(5, line.expectedQtyInt);
        // A null map is expected to give a line whose customerCode is an empty string, not null.
        assertEquals("", ShortageLine.fromMap(null).customerCode);
    }
}
