/*
 * Runs one chat from start to end. A signed-up provider accepts a new request, and a customer
 * message is pushed under that request's Chat node. LandingActivity, opened with the
 * navigate_to_chat extra, then starts ChatActivity. The test checks that a blank send adds
 * nothing, that a real send clears the box, and that a customer picture opens FullViewActivity. It
 * also checks that a picture sent from this phone lies under its progress shade, and that a type
 * 16 push finishes the chat screen.
 */
package com.app.oryxre_provider;

import static com.app.oryxre_provider.AppHarness.backend;
import static com.app.oryxre_provider.AppHarness.launch;
import static com.app.oryxre_provider.AppHarness.next;
import static com.app.oryxre_provider.AppHarness.post;
import static com.app.oryxre_provider.AppHarness.prefs;
import static com.app.oryxre_provider.AppHarness.signedUp;
import static com.app.oryxre_provider.AppHarness.started;
import static com.app.oryxre_provider.AppHarness.waitUntil;
import static com.app.oryxre_provider.JobRequestTest.newRequest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.app.oryxre_provider.ChatModule.ChatActivity;
import com.app.oryxre_provider.ChatModule.ChatMessageModel;
import com.app.oryxre_provider.activities.FullViewActivity;
import com.app.oryxre_provider.activities.LandingActivity;
import com.app.oryxre_provider.services.MyFirebaseMessagingService;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/** Chat with the customer of the active job, through the Realtime Database stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @Before
    public void setUp() throws Exception {
        // backend() runs before each test, so the signedUp, newRequest and post calls below have a
        // server to reach.
        backend();
    }

    @Test
    public void chatShowsSendsReceivesAndEndsWithTheJob() throws Exception {
        String email = "chat@example.com";
        String token = signedUp(email, "4");
        String id = newRequest(email);
        // request_status 1 accepts the request, which makes it the provider's active job for the
        // chat opened below.
        post("v1/service_provider_jobs/change_job_status", "access_token", token, "request_id", id, "request_status", "1");
        // Messages live under Route_Table, then the request id, then Chat; the screen's list grows
        // as children are added at this path.
        DatabaseReference chat = FirebaseDatabase.getInstance().getReference().child("Route_Table").child(id).child("Chat");
        DatabaseReference first = chat.push();
        // The push key is also stored inside the message; the sender "customer" is not the
        // provider's user_id, unlike the message pushed further down.
        first.setValue(new ChatMessageModel("Hello, are you coming?", first.getKey(), false, "customer", 1, ""));

        LandingActivity landing = launch(new Intent(RuntimeEnvironment.getApplication(), LandingActivity.class)
                .putExtra("navigate_to_chat", true));
        // The landing screen starts the chat on its own time, so the test polls for the started
        // intent before reading its user_name extra.
        waitUntil(() -> shadowOf(landing).peekNextStartedActivity() != null);
        assertEquals("Carl Customer", shadowOf(landing).peekNextStartedActivity().getStringExtra("user_name"));
        ChatActivity screen = next(landing);
        RecyclerView list = screen.findViewById(R.id.recycler_chat);
        // The row appears only after the pushed message is read back from the database.
        waitUntil(() -> list.getAdapter().getItemCount() == 1);

        EditText box = screen.findViewById(R.id.ed_chat_message);
        // the back button heads the customer's name, and the send button ends the message box's row
        ScreenCheck.beside(screen.findViewById(R.id.img_back), screen.findViewById(R.id.txtCustomerName));
        ScreenCheck.beside(box, screen.findViewById(R.id.img_send_message));
        // Whitespace-only text must add no row, so the count is still 1 straight after the click.
        box.setText("   ");
        screen.findViewById(R.id.img_send_message).performClick();
        assertEquals(1, list.getAdapter().getItemCount());
        box.setText("On my way");
        screen.findViewById(R.id.img_send_message).performClick();
        // A real message adds a second row, and the box is emptied for the next one.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("", box.getText().toString());

        DatabaseReference photo = chat.push();
        photo.setValue(new ChatMessageModel("http://127.0.0.1/images/door.png", photo.getKey(), false, "customer", 2, ""));
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        // Measuring and laying out the list at 1080 by 4000 pixels makes it create child views;
        // without this, getChildAt(2) would find no row to click.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        // Child 2 is the third row, the customer message whose text is an image URL.
        list.getChildAt(2).performClick();
        assertEquals(FullViewActivity.class.getName(), started(screen).getComponent().getClassName());

        // a picture still uploading from this phone lies under its progress shade
        DatabaseReference sending = chat.push();
        // A local file path sent under this provider's own user_id, which the screen treats as a
        // picture still uploading from this phone.
        sending.setValue(new ChatMessageModel("/sdcard/door.png", sending.getKey(), false, prefs().getString("user_id", ""), 2, ""));
        // The test also waits for position 3 to have a bound holder, since its views are measured
        // next.
        waitUntil(() -> list.getAdapter().getItemCount() == 4 && list.findViewHolderForAdapterPosition(3) != null);
        View row = list.findViewHolderForAdapterPosition(3).itemView;
        Rect picture = new Rect();
        Rect shade = new Rect();
        row.findViewById(R.id.image).getGlobalVisibleRect(picture);
        row.findViewById(R.id.llProgress).getGlobalVisibleRect(shade);
        // intersect shrinks picture to the overlap, which must be wider than nine tenths of the
        // shade: a 300-pixel shade needs more than 270 pixels of overlap.
        assertTrue(picture.intersect(shade) && picture.width() * 10 > shade.width() * 9);

        Map<String, String> data = new HashMap<>();
        data.put("access_token", token);
        // push_type 16 with the provider's token is the cancel message; Robolectric builds and
        // creates the service, which is handed this data directly.
        data.put("push_type", "16");
        data.put("message", "The customer cancelled the request.");
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));
        assertTrue(screen.isFinishing());
    }
}
