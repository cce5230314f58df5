/*
 * Keeps app-wide lists in one shared instance reached through getDataHolder: countries, services,
 * selected services, job requests, states, cities and phone contacts. It also drives the alert for
 * an incoming request. Each getter replaces a null list with a new empty one, so callers still get
 * a list after a setter stored null. playSound starts the request tone with a repeating vibration
 * and restarts the tone each time it ends while the stored foreground flags allow it. stopSound
 * ends both, and contact lookups rely on the names and numbers lists being kept in the same order.
 */
package com.app.oryxre_provider.database;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.util.Log;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.Singleton.VibrateSingleton;
import com.app.oryxre_provider.model.CountryListModel;
import com.app.oryxre_provider.model.JobRequestsModel;
import com.app.oryxre_provider.model.ServiceListModel;
import com.app.oryxre_provider.utils.Utils;

import java.util.ArrayList;

public class DataHolder {
    /**
     * Created on the first getDataHolder call and reused after that, so every caller reads and
     * changes the same lists.
     */
    static DataHolder mHolder;
    VibrateSingleton vibrateSingleton;
    ArrayList<CountryListModel.ResponseBean> countryList = new ArrayList<>();
    ArrayList<ServiceListModel.ResponseBean> serviceList = new ArrayList<>();
    ArrayList<JobRequestsModel.ResponseBean> mJobsList = new ArrayList<>();
    ArrayList<ServiceListModel.ResponseBean> selectedServiceList = new ArrayList<>();
    /**
     * Player for the request tone; it is non-null only while an alert is active, which is how
     * playSound and stopSound tell whether there is playback to end.
     */
    MediaPlayer mp = null;
    ArrayList<String> contactNumbers;
    ArrayList<String> contactNames;
    /**
     * Static and assigned by initVibrator; playSound and stopSound cancel it together with the
     * player.
     */
    static Vibrator vibrator;
    Utils util;

    ArrayList<String> stateList = new ArrayList<>();
    ArrayList<String> cityList = new ArrayList<>();;


    public static DataHolder getDataHolder() {
        if (mHolder == null)
            mHolder = new DataHolder();
        return mHolder;
    }

    public ArrayList<CountryListModel.ResponseBean> getCountryList() {
        if (countryList == null)
            countryList = new ArrayList<>();
        return countryList;
    }

    /**
     * Setters keep the caller's own list object, so later changes the caller makes to that list
     * show up here as well.
     */
    public void setCountryList(ArrayList<CountryListModel.ResponseBean> countryList) {
        this.countryList = countryList;
    }

    public ArrayList<ServiceListModel.ResponseBean> getServiceList() {
        if (serviceList == null)
            serviceList = new ArrayList<>();
        return serviceList;
    }

    public void setServiceList(ArrayList<ServiceListModel.ResponseBean> serviceList) {
        this.serviceList = serviceList;
    }

    public ArrayList<JobRequestsModel.ResponseBean> getjobsList() {
        if (mJobsList == null)
            mJobsList = new ArrayList<>();
        return mJobsList;
    }

    public void setJobsList(ArrayList<JobRequestsModel.ResponseBean> JobsList) {
        this.mJobsList = JobsList;
    }

    public ArrayList<String> getContactNames() {
        if (contactNames == null)
            contactNames = new ArrayList<>();
        return contactNames;
    }

    public void setContactNames(ArrayList<String> contactNames) {
        this.contactNames = contactNames;
    }


    public ArrayList<String> getContactNumbers() {
        if (contactNumbers == null)
            contactNumbers = new ArrayList<>();
        return contactNumbers;
    }

    public void setContactNumbers(ArrayList<String> contactNumbers) {
        this.contactNumbers = contactNumbers;
    }

    /**
     * Numbers and names are parallel lists, and the index of the number picks the name. With
     * numbers ["100", "200"] and names ["Home", "Work"], getName("200") finds index 1 and returns
     * "Work". A number not in the list comes back unchanged, and the names list must be at least
     * as long as the numbers list.
     */
    public String getName(String s) {
        if (getDataHolder().getContactNumbers().contains(s)) {
            int pos = getDataHolder().getContactNumbers().indexOf(s);
            s = getDataHolder().getContactNames().get(pos);
        }
        return s;
    }

    public void playSound(Context context) {
        // Utils is rebuilt from the given context on each call so the completion listeners read
        // the foreground flags through it.
        util = new Utils(context);
        // Ends any alert still running first, so a second call doesn't leave an earlier player and
        // vibration going.
        if (mp != null) {
            mp.stop();
            vibrator.cancel();
            mp.release();
            mp = null;

        }

        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Silent, vibrate and normal ringer modes all do the same thing: vibrate, then play the
        // tone. Any other mode value starts nothing.
        switch (audio.getRingerMode()) {
            case AudioManager.RINGER_MODE_SILENT:
                Log.e("MyApp", "Silent mode");
                initVibrator(context);
                mp = MediaPlayer.create(context, R.raw.request);
                mp.start();

                // After each playback the tone starts again when landing_forground is false or
                // request_forground is true, so it repeats until stopSound releases the player or
                // those flags change.
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (!util.getBoolean("landing_forground", false) || util.getBoolean("request_forground", false)) {
                            mp.start();
                        }

                    }
                });

                break;
            case AudioManager.RINGER_MODE_VIBRATE:
                Log.e("MyApp", "Vibrate mode");

                initVibrator(context);
                mp = MediaPlayer.create(context, R.raw.request);
                mp.start();

                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {

                        if (!util.getBoolean("landing_forground", false) || util.getBoolean("request_forground", false)) {
                            mediaPlayer.start();
                        }
                    }
                });

                break;
            case AudioManager.RINGER_MODE_NORMAL:
                initVibrator(context);
                mp = MediaPlayer.create(context, R.raw.request);
                mp.start();

                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {

                        if (!util.getBoolean("landing_forground", false) || (util.getBoolean("request_forground", false))) {
                            // Only in normal mode is an exception from start swallowed, such as an
                            // IllegalStateException from a player in the wrong state.
                            try {
                                mediaPlayer.start();
                            } catch (Exception e) {

                            }
                        }
                    }
                });

                break;
        }

    }

    public void initVibrator(Context context) {
        // Replaces the static vibrator with the one from the current context before starting it.
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // The pattern alternates off and on times, beginning with a wait: 1000 ms wait, 1000 ms
        // vibration, 1000 ms wait. Repeat index 0 loops from the start until cancel is called.
        vibrator.vibrate(new long[]{1000, 1000, 1000}, 0);


    }


    /**
     * Same teardown as the start of playSound, but any exception is ignored; after a full teardown
     * mp is null, so a second call does nothing.
     */
    public void stopSound() {
        try {
            if (mp != null) {
                mp.stop();
                vibrator.cancel();
                mp.release();
                mp = null;

            }
        } catch (Exception e) {

        }
    }


    /**
     * The selected services are held apart from the full service list, and like the other getters
     * this never returns null.
     */
    public ArrayList<ServiceListModel.ResponseBean> getSelectedServiceList() {
        if (selectedServiceList == null)
            selectedServiceList = new ArrayList<>();
        return selectedServiceList;
    }

    public void setSelectedServiceList(ArrayList<ServiceListModel.ResponseBean> selectedServiceList) {
        this.selectedServiceList = selectedServiceList;
    }


    public ArrayList<String> getStateList() {
        if (stateList == null)
            stateList = new ArrayList<>();
        return stateList;
    }

    public void setStateList(ArrayList<String> stateList) {
        this.stateList = stateList;
    }

    public ArrayList<String> getCityList() {
        if (cityList == null)
            cityList = new ArrayList<>();
        return cityList;
    }

    public void setCityList(ArrayList<String> cityList) {
        this.cityList = cityList;
    }

}
