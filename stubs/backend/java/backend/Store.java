// Backend replacement: the in-memory state of the server (users, tokens, jobs, money) and its data files.
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;

public class Store {

    static final SecureRandom RND = new SecureRandom();

    static class Err extends RuntimeException {
        final String code;

        Err(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    static class Upload {
        byte[] data;
        String type;
    }

    static class Service {
        // id: the entry's own id (its category, its sub-category, or "0-n" for each "Other" entry); categoryId: its category ("0" for "Other")
        String id, categoryId, name, price = "", year = "0", month = "0", documentStatus = "0", title = "", picOne = "";
        int serviceType;
    }

    static class Account {
        String id, number, primary = "0", status = "1", currency;
        Map<String, String> fields = new LinkedHashMap<>();
    }

    static class Entry {
        String id, jobId, requestId, paymentType;
        double amount, balance;
        long at;
    }

    static class Withdrawal {
        int id, userId;
        String transactionId, accountId, currency;
        double amount, fee;
        int status;
        long at;
    }

    static class User {
        int id;
        String email, passHash, salt, emailVerify = "0", emailCode, signupType = "Normal", socialId = "";
        String firstName = "", lastName = "", username = "", gender = "", dob = "", about = "", image = "";
        String countryId = "", country = "", currency = "USD", countryCode = "", phone = "", numberVerified = "0";
        String pendingCountryCode = "", pendingPhone = "", pendingIso = "", iso = "", profileStatus = "0", serviceProviderType = "0";
        String lastToken = "", dutyMode = "1", spBlock = "0", lat = "", lng = "", skippedVersion = "", withdrawalType = "", deviceToken = "";
        String targetType = "", targetAmount = "0", targetStart = "", targetEnd = "", qualifications = "0", middleEast = "0";
        Integer dontShowPopUp = 0;
        Map<String, String> notifications = new LinkedHashMap<>(), documents = new LinkedHashMap<>(), qualification = new LinkedHashMap<>();
        Map<String, Service> services = new LinkedHashMap<>();
        List<Account> accounts = new ArrayList<>();
        Set<String> blocked = new LinkedHashSet<>();
        // OTP state for the number being verified
        String otpCode;
        long otpAt, bannedAt;
        int otpCount;

        String pendingNumber() {
            return "+" + pendingCountryCode.replace("+", "") + pendingPhone;
        }
    }

    static class Customer {
        String id, name, image;
    }

    static class Job {
        int requestId, jobId, providerId;
        Customer customer;
        String categoryId, categoryName, address = "", notes = "", description = "", lat = "", lng = "", currency;
        boolean cardDeclined;
        List<Object> images = new ArrayList<>();
        String status = "0", paymentMethod = "1", paymentStatus = "0", fixedPrice = "", userFixedPrice = "", eta = "";
        String signature = "", spRating = "0", userRating = "0", feedback = "", cancelReason = "", transactionId = "";
        String userFeedback = "", userOptions = "";
        double price, amount, serviceCharge, convenienceFee, tax;
        int jobType = 2, serviceType, isNearBy, spJobStatus, isUserConnected;
        long createdAt, expireAt, startAt, endAt;
        boolean cashCollected;
    }

    final JsonObject settings = load("settings.json");
    final JsonObject countries = load("countries.json");
    final JsonObject categories = load("categories.json");
    final JsonObject rates = load("rates.json");
    final JsonObject bankSteps = load("bank_steps.json");
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<Integer, Job> jobs = new LinkedHashMap<>();
    final Map<String, Customer> customers = new LinkedHashMap<>();
    final Map<String, Upload> uploads = new HashMap<>();
    final Map<Integer, List<Entry>> ledgers = new HashMap<>();
    final List<Withdrawal> withdrawals = new ArrayList<>();
    final Map<String, String> devices = new LinkedHashMap<>();
    // ids are never handed out twice in a process, not even after Server.reset()
    static int nextUser = 1, nextJob = 1, nextOther = 1, nextAccount = 1, nextEntry = 1, nextWithdrawal = 1;

    static JsonObject load(String name) {
        try (InputStreamReader r = new InputStreamReader(Store.class.getResourceAsStream("/backend/" + name), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("cannot read data file " + name, e);
        }
    }

    double setting(String key) {
        return settings.get(key).getAsDouble();
    }

    static String hash(String salt, String password) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest((salt + ":" + password).getBytes(StandardCharsets.UTF_8));
            return hex(d);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static String random(int bytes) {
        byte[] b = new byte[bytes];
        RND.nextBytes(b);
        return hex(b);
    }

    static String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(RND.nextInt(10));
        return sb.toString();
    }

    static String fmt(long ms, String pattern) {
        return ms == 0 ? "" : new SimpleDateFormat(pattern, Locale.US).format(new Date(ms));
    }

    static String time(long ms) {
        return fmt(ms, "yyyy-MM-dd HH:mm:ss");
    }

    static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    static double num(String s, double def) {
        try {
            return s == null || s.trim().isEmpty() ? def : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    // ---- users and tokens

    User byEmail(String email) {
        for (User u : users.values()) if (u.email.equalsIgnoreCase(email)) return u;
        return null;
    }

    User newUser(String email, String password) {
        User u = new User();
        u.id = nextUser++;
        u.email = email;
        setPassword(u, password);
        users.put(u.id, u);
        return u;
    }

    void setPassword(User u, String password) {
        u.salt = random(8);
        u.passHash = hash(u.salt, password);
    }

    boolean checkPassword(User u, String password) {
        return password != null && u.passHash.equals(hash(u.salt, password));
    }

    String newToken(User u) {
        String t = random(24);
        tokens.put(t, u.id);
        u.lastToken = t;
        return t;
    }

    /** The user of this session, or null. */
    User session(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    User auth(String token) {
        User u = session(token);
        if (u == null) throw new Err("421", "Your session has expired. Please log in again.");
        return u;
    }

    void revokeAll(User u) {
        tokens.values().removeIf(id -> id == u.id);
        u.lastToken = "";
    }

    JsonObject country(String id) {
        for (var e : countries.getAsJsonArray("countries")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("id").getAsString().equals(id) || c.get("country_name").getAsString().equalsIgnoreCase(id)) return c;
        }
        return null;
    }

    /** The country of a phone number: by its ISO code ("AE"), else by its dial code ("+971"). */
    JsonObject countryOfNumber(String iso, String dialCode) {
        for (var e : countries.getAsJsonArray("countries"))
            if (e.getAsJsonObject().get("iso").getAsString().equalsIgnoreCase(iso)) return e.getAsJsonObject();
        for (var e : countries.getAsJsonArray("countries"))
            if (e.getAsJsonObject().get("code").getAsString().equals(dialCode.replace("+", ""))) return e.getAsJsonObject();
        return null;
    }

    /** Makes c the user's country, with its currency and Middle-East flag. */
    static void setCountry(User u, JsonObject c) {
        u.country = c.get("country_name").getAsString();
        u.countryId = c.get("id").getAsString();
        u.currency = c.get("currency").getAsString();
        u.middleEast = c.has("middle_east") ? c.get("middle_east").getAsString() : "0";
    }

    JsonObject category(String idOrName) {
        for (var e : categories.getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("id").getAsString().equals(idOrName) || c.get("category_name").getAsString().equalsIgnoreCase(idOrName)) return c;
            for (var s : c.getAsJsonArray("sub_categories"))
                if (s.getAsJsonObject().get("id").getAsString().equals(idOrName)) return c;
        }
        return null;
    }

    // ---- OTP: each request counts; after max_otp_requests the number is banned for ban_seconds

    void otpRequest(User u, boolean makeCode) {
        long now = System.currentTimeMillis();
        if (u.bannedAt != 0) {
            if (now - u.bannedAt < setting("ban_seconds") * 1000)
                throw new Err("403", "Too many code requests. Try again after " + time(u.bannedAt + (long) setting("ban_seconds") * 1000) + ".");
            u.bannedAt = 0;
            u.otpCount = 0;
        }
        long wait = u.otpAt + (long) setting("otp_cooldown_seconds") * 1000 - now;
        if (u.otpCount > 0 && wait > 0)
            throw new Err("429", "Please wait " + (wait / 1000 + 1) + " seconds before asking for a new code.");
        u.otpCount++;
        u.otpAt = now;
        if (u.otpCount >= setting("max_otp_requests")) u.bannedAt = now;
        if (makeCode) {
            u.otpCode = digits(6);
            System.out.println("[backend] code for " + u.pendingNumber() + ": " + u.otpCode);
        }
    }

    // ---- jobs and money

    List<Entry> ledger(User u) {
        return ledgers.computeIfAbsent(u.id, k -> new ArrayList<>());
    }

    double balance(User u) {
        List<Entry> l = ledger(u);
        return l.isEmpty() ? 0 : l.get(l.size() - 1).balance;
    }

    Entry addEntry(User u, Job j, String type, double amount) {
        Entry e = new Entry();
        e.id = String.valueOf(nextEntry++);
        e.jobId = j == null ? "" : String.valueOf(j.jobId);
        e.requestId = j == null ? "" : String.valueOf(j.requestId);
        e.paymentType = type;
        e.amount = amount;
        e.balance = balance(u) + amount;
        e.at = System.currentTimeMillis();
        ledger(u).add(e);
        return e;
    }

    /** Prices the job when it stops: fixed offer, fixed-price job, or hourly rate over the time worked. */
    void price(Job j) {
        if (!j.fixedPrice.isEmpty()) j.amount = num(j.fixedPrice, 0);
        else if (j.jobType == 1) j.amount = j.price;
        else j.amount = j.price * Math.max(60000, j.endAt - j.startAt) / 3600000.0;
        j.amount = Math.round(j.amount * 100) / 100.0;
        j.serviceCharge = Math.round(j.amount * setting("commission_percent")) / 100.0;
        j.convenienceFee = setting("convenience_fee");
        j.tax = Math.round(j.amount * setting("tax_percent")) / 100.0;
    }

    double spEarnings(Job j) {
        return j.amount - j.serviceCharge;
    }

    double platformEarnings(Job j) {
        return j.serviceCharge + j.convenienceFee + j.tax;
    }

    /** Books the payment: cash stays with the provider, who owes the platform its part; a card payment is owed to him. */
    void settle(User u, Job j) {
        if (j.paymentStatus.equals("1")) return;
        if (j.cardDeclined && !j.paymentMethod.equals("1")) {
            j.paymentStatus = "2";
            return;
        }
        j.paymentStatus = "1";
        j.transactionId = "TXN" + (100000 + j.jobId);
        if (j.paymentMethod.equals("1")) addEntry(u, j, "1", -platformEarnings(j));
        else addEntry(u, j, "2", spEarnings(j));
    }

    Job job(User u, String id, boolean byRequest) {
        int n = (int) num(id, -1);
        for (Job j : jobs.values())
            if (j.providerId == u.id && (byRequest ? j.requestId : j.jobId) == n) return j;
        throw new Err("404", "No such job.");
    }

    Job activeJob(User u) {
        for (Job j : jobs.values())
            if (j.providerId == u.id && Set.of("1", "3", "4").contains(j.status)) return j;
        return null;
    }

    /** The customer's average of the ratings that providers gave him, "0" when none. */
    String rating(Customer c) {
        double sum = 0;
        int n = 0;
        for (Job j : jobs.values())
            if (j.customer == c && !j.spRating.equals("0")) {
                sum += num(j.spRating, 0);
                n++;
            }
        return n == 0 ? "0" : String.format(Locale.US, "%.1f", sum / n);
    }

    void expire() {
        long now = System.currentTimeMillis();
        for (Job j : jobs.values()) if (j.status.equals("0") && now > j.expireAt) j.status = "10";
    }
}
