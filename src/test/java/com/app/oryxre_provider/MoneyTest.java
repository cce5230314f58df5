/*
 * Robolectric tests for how a provider gets paid: the payout type, the first and later bank
 * accounts, managing accounts, and withdrawals, all against the harness backend. Helpers build an
 * onboarded provider with backend posts and copy the server's answer into prefs. They drive step
 * forms with clicks that idle 400 ms and answer for-result screens by hand, either a list pick or
 * a photo file. They read back the user, the accounts and the wallet balance. Two kinds of form
 * are covered: the bank steps for UK and US providers, and the form the server lays out for
 * providers whose mena_user pref is "1". earned runs a job through accept, start, end and
 * feedback, so the wallet has money to withdraw.
 */
package com.app.oryxre_provider;

import static com.app.oryxre_provider.AppHarness.type;
import static com.app.oryxre_provider.AppHarness.backend;
import static com.app.oryxre_provider.AppHarness.idle;
import static com.app.oryxre_provider.AppHarness.launch;
import static com.app.oryxre_provider.AppHarness.requested;
import static com.app.oryxre_provider.AppHarness.post;
import static com.app.oryxre_provider.AppHarness.prefs;
import static com.app.oryxre_provider.AppHarness.signedUp;
import static com.app.oryxre_provider.AppHarness.waitUntil;
import static com.app.oryxre_provider.AppHarness.placeholders;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.ListView;

import com.app.oryxre_provider.activities.AddBankAccountActivity;
import com.app.oryxre_provider.activities.AddNewAccountActivity;
import com.app.oryxre_provider.activities.LandingActivity;
import com.app.oryxre_provider.activities.ManageAccountsActivity;
import com.app.oryxre_provider.activities.RegisterNumberActivity;
import com.app.oryxre_provider.activities.SelectCountryCodeActivity;
import com.app.oryxre_provider.activities.SelectPaymentTypeActivity;
import com.app.oryxre_provider.activities.SelectionActivity;
import com.app.oryxre_provider.activities.ServicesActivity;
import com.app.oryxre_provider.activities.VerifyNumberActivity;
import com.app.oryxre_provider.activities.WithdrawActivity;
import com.app.oryxre_provider.activities.orxyMena.AccountActivity;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import java.util.List;
import java.util.Map;

/** Getting paid: the payout type, bank accounts, withdrawals and payouts. */
@RunWith(RobolectricTestRunner.class)
public class MoneyTest {

    /**
     * Fixed image bytes from base64, written to temporary files that stand for the photos a user
     * picks.
     */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC");

    @Before
    public void setUp() throws Exception {
        backend();
    }

    static JsonObject user(String token) throws Exception {
        return post("users/get_user_detail", "access_token", token).getAsJsonObject("response");
    }

    static JsonArray accounts(String token) throws Exception {
        return post("request/account_list", "access_token", token).getAsJsonArray("response");
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idles 400 ms after the click so posted UI work and quick replies settle before the next
        // check.
        idle(400);
    }

    /** Clicks the view, picks the given row of the SelectionActivity it opens and hands the choice back. */
    static void choose(Activity host, int id, int row) {
        click(host, id);
        // requested gives the last for-result intent. The matching start is taken off the queue so
        // later opened or started checks do not see it.
        ShadowActivity.IntentForResult req = requested(host);
        shadowOf(host).getNextStartedActivity();
        SelectionActivity sel = launch(req.intent);
        ListView list = sel.findViewById(R.id.lv_country);
        // Picks the row by position in the lv_country list. Its result code and data are passed
        // back to the host as the selection screen set them.
        list.performItemClick(null, row, row);
        shadowOf(host).receiveResult(req.intent, shadowOf(sel).getResultCode(), shadowOf(sel).getResultIntent());
        idle(400);
    }

    /** Clicks the view and answers the photo picker it opens with a picked image file. */
    static void photo(Activity host, int id) throws Exception {
        click(host, id);
        ShadowActivity.IntentForResult req = requested(host);
        shadowOf(host).getNextStartedActivity();
        assertNotNull(req);
        File f = File.createTempFile("doc", ".png");
        Files.write(f.toPath(), PNG);
        // The picker is answered as it would be, with a filePath extra pointing to the temporary
        // PNG.
        shadowOf(host).receiveResult(req.intent, Activity.RESULT_OK, new Intent().putExtra("filePath", f.getPath()));
        idle(400);
    }

    /** A provider who finished the profile and services in the given country, stored as the app stores it. */
    static String onboarded(String email, String country) throws Exception {
        // Signs up with "3" and then completes the profile and the services on the server, since
        // the bank screens need both.
        String token = signedUp(email, "3");
        post("users/update_profile", "access_token", token, "first_name", "Tom", "last_name", "Hall", "country_name", country);
        JsonObject u = post("request/service_proceed", "access_token", token, "category_ids", "1", "service_type", "0")
                .getAsJsonObject("response");
        // Each pair is a pref key and the response field it is copied from, so user_name comes
        // from username and mena_user from middle_est.
        for (String[] k : new String[][]{{"currency", "currency"}, {"country", "country"}, {"first_name", "first_name"},
                {"last_name", "last_name"}, {"user_name", "username"}, {"mena_user", "middle_est"}, {"profile_status", "profile_status"}})
            prefs().setString(k[0], u.get(k[1]).getAsString());
        return token;
    }

    /** The bank-account form's steps, each with its own title or fields. */
    static final int[][] BANK_STEPS = {{R.id.ll_account_number, R.id.txt_provide_account_number}, {R.id.ll_sort_code, R.id.txt_provide_sort_code},
            {R.id.ll_ssn, R.id.txt_provide_ssn}, {R.id.ll_address, R.id.ed_city}, {R.id.ll_id, R.id.ll_no_id_one}};

    /** Asserts that of the form's steps (views of each step, in order) only this one shows. */
    static void onlyStep(Activity form, int[][] steps, int step) {
        // isShown is true only if the view and all its ancestors are visible. So every view of the
        // given step must show and every view of the other steps must not.
        for (int i = 0; i < steps.length; i++)
            for (int id : steps[i]) assertEquals(i == step, form.findViewById(id).isShown());
    }

    /** Fills the bank-account form's address step, with the first state and city, and goes on. */
    static void addressStep(Activity form, String address, String postalCode) {
        type(form, R.id.ed_address, address);
        type(form, R.id.ed_postal_code, postalCode);
        // Row 0 is picked in both the state and the city lists, so the address needs no known
        // place names.
        choose(form, R.id.ed_state, 0);
        choose(form, R.id.ed_city, 0);
        click(form, R.id.txt_next);
    }

    /** Fills the account number, sort code, address and ID steps of the bank-account form and submits it. */
    static void bankSteps(Activity form, String number) throws Exception {
        // The form must open at the account-number step and reach the sort-code step after Next.
        onlyStep(form, BANK_STEPS, 0);
        type(form, R.id.ed_account_number, number);
        click(form, R.id.txt_next);
        onlyStep(form, BANK_STEPS, 1);
        type(form, R.id.ed_sort_code, "601613");
        click(form, R.id.txt_next);
        addressStep(form, "1 High Street", "SW1A 1AA");
        // no SSN step in the UK; the ID step shows the empty photo frame, not the photo
        onlyStep(form, BANK_STEPS, 4);
        assertEquals(false, form.findViewById(R.id.img_id_one).isShown());
        // Both ID photos must be picked before Next submits the form.
        photo(form, R.id.ll_no_id_one);
        photo(form, R.id.ll_no_id_two);
        click(form, R.id.txt_next);
    }

    /** Asserts that the ID step's empty photo frames stand out from the step's own background. */
    static void framesShow(Activity form) {
        // Both backgrounds must be ColorDrawables, since the casts fail otherwise.
        int step = ((ColorDrawable) form.findViewById(R.id.ll_id).getBackground()).getColor();
        for (int id : new int[]{R.id.ll_no_id_one, R.id.ll_no_id_two})
            assertNotEquals(step, ((ColorDrawable) form.findViewById(id).getBackground()).getColor());
    }

    /** Asserts that these views of a list row share a row inside its card, each right of the one before. */
    static void besides(View item, int... ids) {
        View first = item.findViewById(ids[0]);
        for (int i = 1; i < ids.length; i++) {
            View v = item.findViewById(ids[i]);
            // Every later view must share the first view's parent and start at or right of the
            // previous view's right edge.
            assertEquals(first.getParent(), v.getParent());
            assertTrue(v.getLeft() >= item.findViewById(ids[i - 1]).getRight());
        }
        View card = item.findViewById(R.id.ll_card), p = first;
        while (p != item && p != card) p = (View) p.getParent();
        assertEquals(card, p);
    }

    static View row(Activity a, int listId, int position) {
        RecyclerView rv = a.findViewById(listId);
        // The list is measured and laid out at exactly 1080 by 1920 so its view holders exist.
        // findViewHolderForAdapterPosition returns null for a position that was not laid out, and
        // then itemView throws.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static int count(Activity a, int listId) {
        RecyclerView rv = a.findViewById(listId);
        // Returns 0 while the list has no adapter, so a waitUntil can poll before the data
        // arrives.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
    }

    /** Whether a view with this text shows anywhere in the activity's window (snackbars included). */
    static boolean shows(Activity a, String text) {
        return find(a.getWindow().getDecorView(), text);
    }

    private static boolean find(View v, String text) {
        // Searches depth first and needs the whole text to be equal, unlike JobRequestTest.shown.
        // It does not check visibility, so hidden views count too.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (find(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    static String opened(Activity from) {
        // Takes the next started activity off the queue and gives its class name, or null when
        // nothing has started yet.
        Intent i = shadowOf(from).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    @Test
    public void menaCashSkipsTheBankAndOpensLanding() throws Exception {
        String token = onboarded("cash@example.com", "United Arab Emirates");
        SelectPaymentTypeActivity select = launch(SelectPaymentTypeActivity.class);
        // the step marks lie in a row
        ScreenCheck.beside(select.findViewById(R.id.llOne), select.findViewById(R.id.llTwo));
        // The cash option's rectangle must contain its description's rectangle.
        assertTrue("the cash option holds its description",
                ScreenCheck.place(select.findViewById(R.id.llCash)).contains(ScreenCheck.place(select.findViewById(R.id.txtCashDes))));
        click(select, R.id.llCash);
        String[] next = new String[1];
        // A lambda cannot assign a local variable, so the started class name is kept in a one-slot
        // array.
        waitUntil(() -> (next[0] = opened(select)) != null);
        assertEquals(LandingActivity.class.getName(), next[0]);
        // Choosing cash sets withdrawal_type 1 on the server and stores IS_BANK_ACCOUNT_ADDED as
        // "0".
        assertEquals("1", user(token).get("withdrawal_type").getAsString());
        assertEquals("0", prefs().getString("IS_BANK_ACCOUNT_ADDED", ""));
    }

    @Test
    public void uaeNumberLeadsThroughBankDepositToTheMenaFormWhichSendsWhatWasTyped() throws Exception {
        RegisterNumberActivity register = PhoneTest.registerScreen("mena@example.com");
        click(register, R.id.ll_select_country);
        ShadowActivity.IntentForResult pick = requested(register);
        SelectCountryCodeActivity picker = launch(pick.intent);
        ListView countries = picker.findViewById(R.id.lv_country_code);
        waitUntil(() -> countries.getAdapter() != null);
        // Searching narrows the country list. Row 1 of the narrowed list is the country whose code
        // becomes +971.
        type(picker, R.id.ed_search, "emirates");
        countries.performItemClick(null, 1, 1);
        shadowOf(register).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // forget the picker's start, so that the next one is the verification's
        shadowOf(register).clearNextStartedActivities();
        VerifyNumberActivity verify = PhoneTest.sendNumber(register, "501234567");
        // The code that PhoneAuthProvider last issued for the country code plus the typed number.
        PhoneTest.typeCode(verify, PhoneAuthProvider.lastCode("+971501234567"));
        click(verify, R.id.txt_done);
        waitUntil(verify::isFinishing);
        // Verifying this number marks the user as mena_user "1".
        assertEquals("1", prefs().getString("mena_user", ""));
        // the profile as CreateProfileActivity sends it, with the country that the server gave back
        String token = prefs().getString("access_token", "");
        post("users/update_profile", "access_token", token, "first_name", "Tom", "last_name", "Hall", "service_provider_type", "0",
                "country_name", prefs().getString("country", ""), "country_id", prefs().getString("country_id", ""));
        // With the country the server returned, the profile's currency becomes AED.
        assertEquals("AED", user(token).get("currency").getAsString());

        ServicesActivity services = launch(ServicesActivity.class);
        // Adds a service of the provider's own, with a name and price, so Next can leave the
        // services screen.
        ServicesTest.addOther(services, services.findViewById(R.id.rv_services), "Tiler", "15");
        click(services, R.id.txt_next);
        waitUntil(() -> shadowOf(services).peekNextStartedActivity() != null);
        SelectPaymentTypeActivity select = AppHarness.next(services);
        // For this provider Bank deposit opens the server-driven form in the orxyMena package.
        click(select, R.id.llBankDeposit);
        AccountActivity account = AppHarness.next(select);
        // the steps come from the server; the first is prefilled with the user's name
        waitUntil(() -> "Tom Hall".equals(((EditText) account.findViewById(R.id.ed_first)).getText().toString()));
        assertEquals(List.of(), placeholders(account));
        // a view of each step, in order, then the IBAN panel that no step reveals: the form opens at step 1, and Next shows step 2 alone
        int[][] steps = {{R.id.txt_title_first}, {R.id.txt_title_second}, {R.id.txt_title_third}, {R.id.txt_title_fourth}, {R.id.txt_title_fifth}, {R.id.ed_address}, {R.id.ll_no_id_one},
                {R.id.txt_title_account, R.id.ed_account_iban}};
        onlyStep(account, steps, 0);
        // The seven step marks must read across one row.
        ScreenCheck.inOneRow(account, R.id.img_one, R.id.img_two, R.id.img_three, R.id.img_four, R.id.img_five, R.id.img_six, R.id.img_seven);
        click(account, R.id.txt_next);
        onlyStep(account, steps, 1);
        // typed and boxes are parallel arrays. Each box gets its value, then Next moves on. The
        // keys are the field names the server must receive.
        String[][] typed = {{"bank_name", "Gulf Bank"}, {"branch_name", "Deira"}, {"iban", "AE070331234567890123456"}, {"swift_code", "BANKAEAD"}};
        int[] boxes = {R.id.ed_second, R.id.ed_third, R.id.ed_fourth, R.id.ed_fifth};
        for (int i = 0; i < boxes.length; i++) {
            type(account, boxes[i], typed[i][1]);
            click(account, R.id.txt_next);
        }
        // Only the first city and state are needed here; the postal code is sent as typed.
        addressStep(account, "12 Palm Street", "00000");
        // each document row shows its picture with its name beside it
        int[][] docs = {{R.id.bank_img, R.id.txt_bank_statement}, {R.id.img_driving_license, R.id.txt_driving_license},
                {R.id.img_national_id, R.id.txt_national_id}, {R.id.img_passport, R.id.txt_passport}};
        for (int[] doc : docs) {
            assertTrue(account.findViewById(doc[1]).getHeight() > 0);
            assertEquals(account.findViewById(doc[0]).getParent(), account.findViewById(doc[1]).getParent());
            assertTrue(account.findViewById(doc[1]).getLeft() >= account.findViewById(doc[0]).getRight());
        }
        photo(account, R.id.ll_bank_statement);
        click(account, R.id.txt_next);
        // A single document is refused with please_upload_atleast_one_doc_more. Adding a second
        // one lets Next submit.
        assertTrue(shows(account, account.getString(R.string.please_upload_atleast_one_doc_more)));
        idle(4000); // the message times out, so that it holds up no later one
        photo(account, R.id.ll_national_id);
        click(account, R.id.txt_next);
        String[] next = new String[1];
        waitUntil(() -> (next[0] = opened(account)) != null);
        assertEquals(LandingActivity.class.getName(), next[0]);

        // bankAccount gives the fields of the first account the form sent. The holder name comes
        // from the prefilled first step.
        Map<String, String> sent = backend().bankAccount(token, 0);
        assertEquals("Tom Hall", sent.get("account_holder_name"));
        assertEquals("12 Palm Street", sent.get("account_holder_address"));
        for (String[] t : typed) assertEquals(t[1], sent.get(t[0]));
        // The first account added becomes the primary one.
        assertEquals("1", accounts(token).get(0).getAsJsonObject().get("primary_status").getAsString());
        // Bank deposit sets withdrawal_type 2, and Payouts in the drawer then opens the orxyMena
        // payouts screen.
        assertEquals("2", user(token).get("withdrawal_type").getAsString());
        assertTrue(WalletTest.fromDrawer(R.id.ll_payouts) instanceof com.app.oryxre_provider.activities.orxyMena.PayoutsActivity);
    }

    @Test
    public void firstBankAccountStepsSendTheAccount() throws Exception {
        String token = onboarded("first@example.com", "United Kingdom");
        com.app.oryxre_provider.activities.AccountActivity account = launch(com.app.oryxre_provider.activities.AccountActivity.class);
        // the step dots read across, and the ID step's empty photo frames can be seen
        ScreenCheck.inOneRow(account, R.id.img_one, R.id.img_two, R.id.img_three, R.id.img_five);
        framesShow(account);
        bankSteps(account, "31926819");
        String[] next = new String[1];
        waitUntil(() -> (next[0] = opened(account)) != null);
        assertEquals(LandingActivity.class.getName(), next[0]);
        JsonObject acc = accounts(token).get(0).getAsJsonObject();
        assertEquals("Tom Hall", acc.get("account_holder_name").getAsString());
        // The server keeps only the last four digits of 31926819, masked as ****6819.
        assertEquals("****6819", acc.get("account_number").getAsString());
        // Finishing the first account moves profile_status to "4" both on the server and in the
        // saved prefs.
        assertEquals("4", user(token).get("profile_status").getAsString());
        assertEquals("4", prefs().getString("profile_status", ""));
    }

    @Test
    public void backFromTheIdStepReturnsToTheSsnStep() throws Exception {
        onboarded("ssn@example.com", "United States");
        com.app.oryxre_provider.activities.AccountActivity account = launch(com.app.oryxre_provider.activities.AccountActivity.class);
        type(account, R.id.ed_account_number, "31926819");
        click(account, R.id.txt_next);
        type(account, R.id.ed_sort_code, "021000021");
        click(account, R.id.txt_next);
        // For a US provider the address step comes before the SSN step, so BANK_STEPS indexes are
        // not the order the steps are visited.
        addressStep(account, "1 Main Street", "10001");
        type(account, R.id.ed_ssn, "123456789");
        click(account, R.id.txt_next);
        onlyStep(account, BANK_STEPS, 4);
        click(account, R.id.txt_back);
        // Back from the ID step returns to the SSN step, index 2.
        onlyStep(account, BANK_STEPS, 2);
    }

    @Test
    public void skippingTheFirstBankAccountOpensLanding() throws Exception {
        String token = onboarded("skip@example.com", "United Kingdom");
        com.app.oryxre_provider.activities.AccountActivity account = launch(com.app.oryxre_provider.activities.AccountActivity.class);
        click(account, R.id.txt_skip);
        String[] next = new String[1];
        waitUntil(() -> (next[0] = opened(account)) != null);
        assertEquals(LandingActivity.class.getName(), next[0]);
        // Skip leaves no account on the server but still moves profile_status to "4".
        assertEquals(0, accounts(token).size());
        assertEquals("4", user(token).get("profile_status").getAsString());
    }

    /** A bank account that the first-account job would have added. */
    static void hasAccount(String token, String number) throws Exception {
        // Adds the account straight on the backend, so the screens under test start with one
        // account.
        post("request/add_sp_bank_account", "access_token", token, "first_name", "Tom", "last_name", "Hall", "account_number", number);
    }

    @Test
    public void manageAccountsAddsMakesPrimaryAndDeletes() throws Exception {
        String token = onboarded("manage@example.com", "United Kingdom");
        hasAccount(token, "31926819");
        ManageAccountsActivity manage = launch(ManageAccountsActivity.class);
        // The list fills from the server after the screen opens, so the test waits for one row.
        waitUntil(() -> count(manage, R.id.rv_cards) == 1);
        // Add new account sits in the card that code sizes; each account's mark, number and Delete lie in one row of its card
        assertEquals(R.id.ll_card, ((View) manage.findViewById(R.id.rl_add_new_account).getParent()).getId());
        besides(row(manage, R.id.rv_cards, 0), R.id.img_radio_button, R.id.txt_card_number, R.id.ll_delete);
        click(manage, R.id.rl_add_new_account);
        ShadowActivity.IntentForResult req = requested(manage);
        // status "0" is the extra the add screen is opened with from here.
        assertEquals("0", req.intent.getStringExtra("status"));
        AddBankAccountActivity add = launch(req.intent);
        assertEquals(List.of(), placeholders(add));
        ScreenCheck.inOneRow(add, R.id.img_one, R.id.img_two, R.id.img_three, R.id.img_five);
        framesShow(add);
        bankSteps(add, "55779911");
        waitUntil(add::isFinishing);
        // The add screen's result is passed back by hand. idle(2100) lets the list reload before
        // the wait for two rows.
        shadowOf(manage).receiveResult(req.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        idle(2100);
        waitUntil(() -> count(manage, R.id.rv_cards) == 2);

        // Tapping the second card and confirming makes it the primary account. Its Delete then
        // hides, and the server marks the second account primary_status 1.
        row(manage, R.id.rv_cards, 1).findViewById(R.id.ll_card).performClick();
        confirm();
        waitUntil(() -> row(manage, R.id.rv_cards, 1).findViewById(R.id.txt_delete).getVisibility() == View.GONE);
        assertEquals("1", accounts(token).get(1).getAsJsonObject().get("primary_status").getAsString());

        // The first account is no longer primary, so it can be deleted. Only the account ending
        // 9911 is left.
        row(manage, R.id.rv_cards, 0).findViewById(R.id.txt_delete).performClick();
        confirm();
        waitUntil(() -> count(manage, R.id.rv_cards) == 1);
        assertEquals("****9911", accounts(token).get(0).getAsJsonObject().get("account_number").getAsString());
    }

    @Test
    public void primaryAccountIsNotDeletedAndMenaAddsThroughItsOwnForm() throws Exception {
        String token = onboarded("primary@example.com", "United Arab Emirates");
        hasAccount(token, "31926819");
        ManageAccountsActivity manage = launch(ManageAccountsActivity.class);
        waitUntil(() -> count(manage, R.id.rv_cards) == 1);
        View delete = row(manage, R.id.rv_cards, 0).findViewById(R.id.txt_delete);
        // The only account is the primary one, so its Delete is hidden.
        assertEquals(View.GONE, delete.getVisibility());
        // performClick still runs the handler on a hidden view. It must show
        // cannot_delete_primary_account and leave the account on the server.
        delete.performClick();
        idle(100);
        assertTrue(shows(manage, manage.getString(R.string.cannot_delete_primary_account)));
        assertEquals(1, accounts(token).size());

        click(manage, R.id.rl_add_new_account);
        Intent add = requested(manage).intent;
        // For a provider in the United Arab Emirates, adding opens the orxyMena add screen, again
        // with status "0".
        assertEquals(com.app.oryxre_provider.activities.orxyMena.AddBankAccountActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("0", add.getStringExtra("status"));
    }

    /** A customer's card job of the given price that the provider accepted, worked and finished. */
    static String earned(String token, String email, String price) throws Exception {
        // Defaults to payment method "2", a card job.
        return earned(token, email, price, "2");
    }

    /** The same with a payment method: 1 cash (collected by the provider), 2 card. */
    static String earned(String token, String email, String price, String method) throws Exception {
        JsonObject job = post("test/new_request", "email", email, "price", price, "job_type", "1", "payment_method", method,
                "address", "2 Mill Lane", "latitude", "51.5", "longitude", "-0.12").getAsJsonObject("response");
        String id = job.get("request_id").getAsString();
        // request_status 1 accepts the job. The start_job calls with job_status 1 and then 2 start
        // and end it.
        post("v1/service_provider_jobs/change_job_status", "access_token", token, "request_id", id, "request_status", "1");
        post("request/start_job", "access_token", token, "request_id", id, "job_status", "1");
        post("request/start_job", "access_token", token, "request_id", id, "job_status", "2");
        // Only a cash job is marked collected by the provider.
        if (method.equals("1")) post("request/payment_collect", "access_token", token, "job_id", id, "payment_collect", "1");
        // The feedback closes the job as the feedback screen would.
        post("request/send_feedback", "access_token", token, "request_id", id, "rating", "5", "message", "Good");
        return id;
    }

    static double balance(String token) throws Exception {
        return post("request/e_wallet", "access_token", token).getAsJsonObject("response").get("balance").getAsDouble();
    }

    static WithdrawActivity withdraw(String amount) throws Exception {
        // The fee and the minimum come in as extras. The minimum of 10 is the limit the refusal
        // test checks.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), WithdrawActivity.class).putExtra("currency", "GBP")
                .putExtra("amount", amount).putExtra("processing_fee", "2").putExtra("minimum_amount", "10");
        WithdrawActivity w = launch(i);
        // The account list loads after the screen opens. Its one row is laid out so its views
        // exist for later checks.
        waitUntil(() -> count(w, R.id.rv_cards) == 1);
        row(w, R.id.rv_cards, 0);
        return w;
    }

    @Test
    public void withdrawSendsTheAmountAndTheBalanceDrops() throws Exception {
        String token = onboarded("withdraw@example.com", "United Kingdom");
        hasAccount(token, "31926819");
        earned(token, "withdraw@example.com", "100");
        // A card job priced 100 leaves 85.0 in the wallet.
        assertEquals(85.0, balance(token), 0.001);
        WithdrawActivity w = withdraw("40");
        // The radio mark and the account number share one row inside the row's card.
        besides(row(w, R.id.rv_cards, 0), R.id.img_radio_button, R.id.txt_card_number);
        // the fee tip shows first, with the link to add another account; closing the tip shows the fee row
        assertTrue(w.findViewById(R.id.txt_add_new_account).isShown() && !w.findViewById(R.id.txt_add_new_account_button).isShown()
                && !w.findViewById(R.id.txt_processing_fee).isShown());
        // Closing the tip shows the fee row and hides the description.
        click(w, R.id.img_close);
        assertTrue(w.findViewById(R.id.txt_processing_fee).isShown() && !w.findViewById(R.id.txt_desc).isShown());
        click(w, R.id.txt_send);
        confirm();
        waitUntil(w::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(w).getResultCode());
        // The balance drops by exactly the 40 requested, from 85 to 45, and the screen finishes
        // with RESULT_OK.
        assertEquals(45.0, balance(token), 0.001);
    }

    @Test
    public void withdrawUnderTheMinimumOrOverTheBalanceIsRefused() throws Exception {
        String token = onboarded("refused@example.com", "United Kingdom");
        hasAccount(token, "31926819");
        // Priced 20, the job leaves 17 in the wallet, the same share as 85 from 100.
        earned(token, "refused@example.com", "20");
        WithdrawActivity low = withdraw("5");
        click(low, R.id.txt_send);
        // 5 is below the minimum of 10, so Send refuses at once with the minimum message and no
        // confirmation dialog.
        assertTrue(shows(low, low.getString(R.string.minimum) + " GBP 10 " + low.getString(R.string.to_withdraw)));
        WithdrawActivity high = withdraw("50");
        // 50 is above the balance of 17, so the request is confirmed and the server refuses it.
        // The balance stays at 17.
        click(high, R.id.txt_send);
        confirm();
        waitUntil(() -> shows(high, "Your balance is 17.00."));
        assertEquals(17.0, balance(token), 0.001);
    }

    @Test
    public void emptyAccountNumberOrSortCodeIsRefused() throws Exception {
        String token = onboarded("legacy@example.com", "United Kingdom");
        // The older add-account form, opened with status "0".
        AddNewAccountActivity form = launch(new Intent(RuntimeEnvironment.getApplication(), AddNewAccountActivity.class).putExtra("status", "0"));
        // the form sits in the box that code pads, the picture in the square that code sizes, Add account in the card
        assertEquals(form.findViewById(R.id.ll_outer), form.findViewById(R.id.ed_sort_code).getParent());
        assertEquals(form.findViewById(R.id.ll_document), form.findViewById(R.id.img_document).getParent());
        // The document's text must sit outside the square ll_document.
        assertTrue(form.findViewById(R.id.txt_document).getParent() != form.findViewById(R.id.ll_document));
        assertEquals(form.findViewById(R.id.ll_card), form.findViewById(R.id.txt_add_account).getParent());
        String[][] fields = {{"ed_first_name", "Tom"}, {"ed_last_name", "Hall"}, {"ed_address", "1 High Street"}, {"ed_city", "London"},
                {"ed_postal_code", "SW1A1AA"}, {"ed_state", "England"}, {"ed_country", "United Kingdom"}, {"ed_birthday", "01-01-1990"}};
        // Fields are found by resource name with getIdentifier. All are filled except the account
        // number and the sort code.
        for (String[] f : fields) type(form, form.getResources().getIdentifier(f[0], "id", form.getPackageName()), f[1]);
        click(form, R.id.txt_add_account);
        // The empty account number is reported first. Only once it is filled is the empty sort
        // code reported.
        assertEquals(form.getString(R.string.account_number_empty), ((EditText) form.findViewById(R.id.ed_account_number)).getError().toString());
        type(form, R.id.ed_account_number, "31926819");
        click(form, R.id.txt_add_account);
        assertEquals(form.getString(R.string.sort_code_empty), ((EditText) form.findViewById(R.id.ed_sort_code)).getError().toString());
        // Neither refusal added an account on the server.
        assertEquals(0, accounts(token).size());
    }
}
