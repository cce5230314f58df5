/*
 * Shows the live chat for one job and lets the provider send text messages into it. The job id
 * comes from the launch extras or, failing that, from stored preferences, and it fixes the
 * database node being read. The screen first fetches a custom token from the app server and signs
 * in to Firebase with it, and only then attaches the child listener. Until that listener exists,
 * the send button does nothing. The messaging service can close the screen through
 * endChatActivity, and onDestroy detaches both the database listener and that callback.
 */
package com.app.oryxre_provider.ChatModule;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.activities.FullViewActivity;
import com.app.oryxre_provider.model.FirebaseAuthModel;
import com.app.oryxre_provider.network.RetrofitClient;
import com.google.firebase.auth.FirebaseAuth;
import com.app.oryxre_provider.activities.BaseActivity;
import com.app.oryxre_provider.interfaces.NotificationInterfaces;
import com.app.oryxre_provider.services.MyFirebaseMessagingService;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Chat with the customer of the active job. Messages live under Route_Table/<job_id>/Chat in the
 * Realtime Database; the screen closes when the job is cancelled or completed.
 * Extras: job_id, user_name, job_time.
 */
public class ChatActivity extends BaseActivity implements NotificationInterfaces.jobListernerChatActivity {

    @BindView(R.id.ll_toolbar)
    LinearLayout llToolbar;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txtCustomerName)
    TextView txtCustomerName;
    @BindView(R.id.txtJobTime)
    TextView txtJobTime;
    @BindView(R.id.txt_disclaimer)
    TextView txtDisclaimer;
    @BindView(R.id.recycler_chat)
    RecyclerView recyclerView;
    @BindView(R.id.layout_chatbox)
    LinearLayout llChatBox;
    @BindView(R.id.img_upload_media)
    ImageView imgMedia;
    @BindView(R.id.ed_chat_message)
    EditText edChatMessage;
    @BindView(R.id.img_send_message)
    ImageView imgSendMessage;

    /**
     * Messages in arrival order, shown by the adapter.
     */
    ArrayList<ChatMessageModel> mMessages = new ArrayList<>();
    /**
     * Database keys kept parallel to mMessages: position i holds the key of message i. Change
     * events use this list to find their row.
     */
    ArrayList<String> mKeys = new ArrayList<>();
    ChatAdapter mAdapter;
    DatabaseReference mChatReference;
    /**
     * Stays null until sign-in succeeds and listen runs, so it also marks whether the chat is
     * live.
     */
    ChildEventListener mListener;

    @Override
    protected int getContentView() {
        return R.layout.activity_chat;
    }

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected void initUI() {
        txtCustomerName.setText(getIntent().getStringExtra("user_name"));
        txtJobTime.setText(getIntent().getStringExtra("job_time"));
        // Media upload is hidden, so this screen sends text only.
        imgMedia.setVisibility(View.GONE);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Stacking from the end keeps the newest messages at the bottom.
        manager.setStackFromEnd(true);
        recyclerView.setLayoutManager(manager);
    }

    @Override
    protected void initListener() {
        imgBack.setOnClickListener(this);
        imgSendMessage.setOnClickListener(this);
    }

    @Override
    protected void onCreateStuff() {
        // Registers this screen so the messaging service can finish it through endChatActivity.
        MyFirebaseMessagingService.setChatActivityListener(this);
        String jobId = getIntent().getStringExtra("job_id");
        // An empty extra falls back to the last stored job id. An empty stored value still builds
        // a reference from an empty child name.
        if (TextUtils.isEmpty(jobId)) {
            jobId = utils.getString("job_id", "");
        }
        // Tapping a file message opens the full-screen viewer with a one-element path list whose
        // only entry is also the item displayed.
        mAdapter = new ChatAdapter(this, mScreenWidth, mMessages, new ChatAdapter.OnItemClickListener() {
            @Override
            public void onFileMessageItemClick(ChatMessageModel message) {
                ArrayList<String> paths = new ArrayList<>();
                paths.add(message.getMessage());
                startActivity(new Intent(ChatActivity.this, FullViewActivity.class).putExtra("paths", paths)
                        .putExtra("display", message.getMessage()).putExtra("video", "").putExtra("video_position", ""));
            }
        }, utils.getString("user_id", ""));
        recyclerView.setAdapter(mAdapter);
        // The reference is built right away, but it is read only after sign-in completes.
        mChatReference = FirebaseDatabase.getInstance().getReference().child("Route_Table").child(jobId).child("Chat");
        // The server returns the token used to sign in to Firebase. If the body has no response
        // but carries error code 421, the user goes to the splash screen. A missing body shows a
        // connection alert.
        RetrofitClient.getInstance().getFirebaseAuthCredentials(utils.getString("access_token", ""), utils.getString("current_language_code", "en"))
                .enqueue(new Callback<FirebaseAuthModel>() {
                    @Override
                    public void onResponse(Call<FirebaseAuthModel> call, Response<FirebaseAuthModel> response) {
                        if (response.body() != null && response.body().getResponse() != null) {
                            // Listening starts only after the sign-in succeeds.
                            FirebaseAuth.getInstance().signInWithCustomToken(response.body().getResponse().getToken())
                                    .addOnSuccessListener(result -> listen());
                        } else if (response.body() != null && response.body().error != null && "421".equals(response.body().error.getCode())) {
                            moveToSplash();
                        } else if (response.body() == null) {
                            showAlert(edChatMessage, getString(R.string.failed_to_connect_server));
                        }
                    }

                    @Override
                    public void onFailure(Call<FirebaseAuthModel> call, Throwable t) {
                        showAlert(edChatMessage, getString(R.string.failed_to_connect_server));
                    }
                });
    }

    /**
     * Shows the job's messages once signed in to the database, and marks the customer's as read.
     */
    private void listen() {
        // Firebase first delivers each existing child through onChildAdded, then each new child as
        // it arrives, so one path both loads the history and shows live messages.
        mListener = mChatReference.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot snapshot, String previousChildName) {
                ChatMessageModel message = snapshot.getValue(ChatMessageModel.class);
                // An entry that cannot be read as a message is skipped before either list grows,
                // which keeps keys and messages aligned.
                if (message == null) {
                    return;
                }
                mKeys.add(snapshot.getKey());
                mMessages.add(message);
                mAdapter.notifyItemInserted(mMessages.size() - 1);
                // Scrolls to the newest entry after each insert.
                recyclerView.scrollToPosition(mMessages.size() - 1);
                // Messages from the customer are marked read once shown here.
                if (!utils.getString("user_id", "").equalsIgnoreCase(message.getSender_id()) && !message.getRead_status()) {
                    // Writing the flag changes the child, so onChildChanged then fires and
                    // refreshes this row.
                    mChatReference.child(snapshot.getKey()).child("read_status").setValue(true);
                }
            }

            @Override
            public void onChildChanged(DataSnapshot snapshot, String previousChildName) {
                ChatMessageModel message = snapshot.getValue(ChatMessageModel.class);
                if (message != null) {
                    // The row is located by the key's position in mKeys.
                    mAdapter.updateDataSet(mKeys.indexOf(snapshot.getKey()), message);
                }
            }

            @Override
            public void onChildRemoved(DataSnapshot snapshot) {
            }

            @Override
            public void onChildMoved(DataSnapshot snapshot, String previousChildName) {
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_back) {
            onBackPressed();
        } else if (v.getId() == R.id.img_send_message) {
            String text = edChatMessage.getText().toString().trim();
            // Blank or whitespace-only input is ignored, as is any send before the listener is
            // attached.
            if (!TextUtils.isEmpty(text) && mListener != null) {
                // push creates the key on the device before anything is written, so the message
                // can carry its own id. The new entry then comes back through onChildAdded, which
                // is what adds it to the list.
                DatabaseReference ref = mChatReference.push();
                ref.setValue(new ChatMessageModel(text, ref.getKey(), false, utils.getString("user_id", ""), 1, ""));
                edChatMessage.setText("");
            }
        }
    }

    @Override
    public void endChatActivity() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mListener != null) {
            // Detaches only when a listener was attached, because sign-in may never have finished.
            mChatReference.removeEventListener(mListener);
        }
        // Clears the service callback so it no longer points at a destroyed screen.
        MyFirebaseMessagingService.removeChatActivityListener();
    }
}
