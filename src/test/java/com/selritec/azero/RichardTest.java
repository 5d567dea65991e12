/*
 * Exercises Richard's static API under Robolectric. Most tests first call init with their own user
 * id. Each test then makes calls whose outcomes arrive through Callback objects. Before asserting,
 * it runs the main looper's pending tasks with idle(). Answer records whether a callback fired and
 * what it carried, and release() runs after each test.
 */
package com.selritec.azero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.selritec.azero.feedback.AccountLetter;
import com.selritec.azero.feedback.AddressBook;
import com.selritec.azero.feedback.BoundRelation;
import com.selritec.azero.feedback.SkillSearch;
import com.selritec.azero.intention.AccountMessage;
import com.selritec.azero.intention.BoundVerification;
import com.selritec.azero.intention.factorys.AlarmCommandFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** Richard's public calls against the in-process stand-in for libsaipr (the app's start-up is left out). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RichardTest {

    /** Records what a callback got: the result, or the error. */
    static class Answer<T> implements Callback<T> {
        /**
         * Set by either callback, so a success with a null result (every Answer<Void>) still
         * counts as answered, while a call that never reports back leaves it false.
         */
        boolean answered;
        T result;
        Error error;

        @Override
        public void onSuccess(T result) {
            answered = true;
            this.result = result;
        }

        @Override
        public void onFailure(Error error) {
            answered = true;
            this.error = error;
        }
    }

    /**
     * Robolectric keeps tasks posted to the main looper queued until told to run them. Assertions
     * therefore only see answers once this has run.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The app key is the same in every test and only the user id changes. Failing here stops a
     * test before its own calls, so later asserts never run against an uninitialised Richard.
     */
    private static void init(String userId) {
        Answer<Void> answer = new Answer<>();
        Richard.init(RuntimeEnvironment.getApplication(), new Options().setAppKey("app-key").setUserId(userId), answer);
        idle();
        assertTrue(answer.answered);
        assertNull(answer.error);
    }

    /**
     * Runs after every test, including failing ones, so each test's init is followed by a release.
     */
    @After
    public void release() {
        Richard.release();
    }

    @Test
    public void initSucceedsAndACallBeforeInitAnswersNothing() {
        Answer<SkillSearch> before = new Answer<>();
        Richard.searchSkill("闹钟", before);
        idle();
        // A call made before init gets neither onSuccess nor onFailure, even after the looper has
        // run, rather than an error answer.
        assertFalse(before.answered);

        init("user-init");
        Answer<SkillSearch> after = new Answer<>();
        Richard.searchSkill("闹钟", after);
        idle();
        assertEquals("闹钟", after.result.getSkillList().get(0).getSkill());
    }

    @Test
    public void accountLetterReachesThatAccountsObserver() {
        init("alice");
        final List<AccountLetter> letters = new ArrayList<>();
        Richard.addAccountLetterObserver(new LetterObserver<AccountLetter>() {
            @Override
            public void onReceive(AccountLetter letter) {
                letters.add(letter);
            }

            @Override
            public void onFailure(Exception exception) {
            }
        });
        // Both messages target the app, one for "bob" and one for "alice", and both are queued
        // before a single idle().
        Answer<Void> toBob = new Answer<>(), toAlice = new Answer<>();
        Richard.sendAccountMessage(new AccountMessage(AccountMessage.Target.APP, "bob", "for bob"), toBob);
        Richard.sendAccountMessage(new AccountMessage(AccountMessage.Target.APP, "alice", "for alice"), toAlice);
        idle();
        assertTrue(toBob.answered && toBob.error == null && toAlice.answered && toAlice.error == null);
        // Only the letter addressed to "alice", the id init used, reaches the observer. The sender
        // id asserted is "alice" as well.
        assertEquals(1, letters.size());
        assertEquals("for alice", letters.get(0).getContents().get(0));
        assertEquals("alice", letters.get(0).getSenderAccountId());
    }

    @Test
    public void alarmCommandIsAcknowledged() {
        init("user-alarm");
        Answer<Void> answer = new Answer<>();
        // Only the acknowledgement is checked (answered without error), not how the assembled
        // command is read.
        Richard.sendAlarmMessage("speaker-1",
                new AlarmCommandFactory(AlarmCommandFactory.Operation.SET, new Date()).setRepeat("1111100").assembleCommand(), answer);
        idle();
        assertTrue(answer.answered);
        assertNull(answer.error);
    }

    @Test
    public void skillSearchMatchesAndEmptyKeywordIsRejected() {
        init("user-skill");
        Answer<SkillSearch> found = new Answer<>(), empty = new Answer<>();
        Richard.searchSkill("天气", found);
        Richard.searchSkill("", empty);
        idle();
        assertEquals(1, found.result.getSkillList().size());
        assertEquals("天气查询", found.result.getSkillList().get(0).getSkill());
        // The first keyword yields exactly one skill. The empty keyword is answered through
        // onFailure with code 30002, not with an empty list.
        assertEquals(30002, empty.error.getCode());
    }

    @Test
    public void addressBookListsStoredEntries() {
        init("user-book");
        // Creation answers are discarded and never checked. The three creations and both reads are
        // all queued before one idle().
        for (String id : new String[]{"c1", "c2", "c3"}) {
            Richard.createContact(id, "account-" + id, "name " + id, false, new Answer<Void>());
        }
        Answer<AddressBook> first = new Answer<>(), rest = new Answer<>();
        // The arguments act as start and count. With three stored entries, (0, 2) gives c1 and c2,
        // and (2, 2) gives only c3, hence the sizes 2 and 1.
        Richard.getAddressbook(0, 2, first);
        Richard.getAddressbook(2, 2, rest);
        idle();
        assertEquals(2, first.result.getContacts().size());
        assertEquals("name c1", first.result.getContacts().get(0).getName());
        assertEquals(1, rest.result.getContacts().size());
        assertEquals("account-c3", rest.result.getContacts().get(0).getContactAccountId());
    }

    @Test
    public void renamedSpeakerKeepsTheExactName() {
        init("user-rename");
        // Binding, renaming and reading relations are queued in this order before one idle(). The
        // read asserts the renamed value, which has non-ASCII characters and must come back
        // exactly as given.
        Richard.bindDevice(new BoundVerification().setVerificationId("speaker-9").setVerificationCode("1234").setDeviceName("客厅"), new Answer<>());
        Answer<Void> renamed = new Answer<>();
        Richard.renameDevice("speaker-9", "卧室音箱", renamed);
        Answer<BoundRelation> bound = new Answer<>();
        Richard.getBoundRelations(bound);
        idle();
        assertNull(renamed.error);
        assertEquals("卧室音箱", bound.result.getDevices().get(0).getDeviceName());
    }
}
