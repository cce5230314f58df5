// Backend replacement: the app's HTTP server on this machine (routes of network/ApiInterface plus the outside hosts it names).
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

import backend.Store.*;

public class Server {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    volatile Store st = new Store();
    final HttpServer http;

    Server(HttpServer http) {
        this.http = http;
    }

    /** Starts the server on 127.0.0.1 (port 0 = a free port) and returns it running. */
    public static Server start(int port) throws IOException {
        HttpServer h = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        Server s = new Server(h);
        h.createContext("/", s::handle);
        h.setExecutor(Executors.newFixedThreadPool(4));
        h.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** Forgets everything it holds, as a freshly started server. */
    public void reset() {
        st = new Store();
    }

    /** Changes a value that the server holds (settings.json), e.g. the latest app version. */
    public void setting(String key, String value) {
        st.settings.addProperty(key, value);
    }

    /** The push token the server holds for the user of this session, as it would address pushes. */
    public String deviceToken(String accessToken) {
        synchronized (st) {
            return st.auth(accessToken).deviceToken;
        }
    }

    /** The code that the last call to the number (e.g. "+15550100") read out, as the phone hears it; null if none. */
    public String calledCode(String number) {
        synchronized (st) {
            for (Store.User u : st.users.values())
                if (number.equals(u.pendingNumber())) return u.otpCode;
        }
        return null;
    }

    /** What the app sent for the user's i-th bank account (field name to value), as the server holds it. */
    public Map<String, String> bankAccount(String accessToken, int i) {
        synchronized (st) {
            return new LinkedHashMap<>(st.auth(accessToken).accounts.get(i).fields);
        }
    }

    public static void main(String[] args) throws IOException {
        Server s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("[backend] listening on " + s.baseUrl());
    }

    // ---- request parsing

    static class Req {
        String method, path, base;
        Map<String, String> p = new HashMap<>();
        Map<String, Upload> files = new HashMap<>();

        String get(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        boolean has(String k) {
            return !get(k).isEmpty();
        }
    }

    static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    static void parseMultipart(byte[] body, String boundary, Req r) {
        String all = new String(body, StandardCharsets.ISO_8859_1), sep = "--" + boundary;
        int pos = all.indexOf(sep);
        while (pos >= 0) {
            int start = pos + sep.length();
            if (all.startsWith("--", start)) break;
            int headEnd = all.indexOf("\r\n\r\n", start);
            int next = all.indexOf("\r\n" + sep, headEnd);
            if (headEnd < 0 || next < 0) break;
            String head = all.substring(start, headEnd);
            String name = attr(head, "name"), file = attr(head, "filename");
            byte[] data = Arrays.copyOfRange(body, headEnd + 4, next);
            if (file != null) {
                if (data.length > 0) {
                    Upload u = new Upload();
                    u.data = data;
                    int ct = head.toLowerCase(Locale.US).indexOf("content-type:");
                    u.type = ct < 0 ? "application/octet-stream" : head.substring(ct + 13).split("\r\n")[0].trim();
                    r.files.put(name, u);
                }
            } else if (name != null) {
                r.p.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next + 2;
        }
    }

    static String attr(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) i = head.indexOf(";" + key + "=\"");
        if (i < 0) return null;
        int s = i + key.length() + 3;
        return head.substring(s, head.indexOf('"', s));
    }

    void handle(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        r.path = ex.getRequestURI().getPath().replaceAll("^/+", "");
        String host = ex.getRequestHeaders().getFirst("Host");
        r.base = "http://" + (host == null ? "127.0.0.1:" + port() : host) + "/";
        parseForm(ex.getRequestURI().getRawQuery(), r.p);
        byte[] body = ex.getRequestBody().readAllBytes();
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        if (ct != null && ct.startsWith("multipart/form-data")) {
            parseMultipart(body, ct.substring(ct.indexOf("boundary=") + 9).replace("\"", ""), r);
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8), r.p);
        }
        Object out;
        try {
            synchronized (st) {
                out = route(r, ex);
            }
        } catch (Err e) {
            out = m("code", (int) Store.num(e.code, 400), "error", m("code", e.code, "message", e.getMessage()));
        } catch (RuntimeException e) {
            e.printStackTrace();
            out = m("code", 500, "error", m("code", "500", "message", "Server error: " + e));
        }
        if (out == null) return;
        if (out instanceof String) send(ex, 200, "text/html; charset=utf-8", ((String) out).getBytes(StandardCharsets.UTF_8));
        else send(ex, 200, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }

    // ---- JSON helpers

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
        return map;
    }

    static Map<String, Object> ok(Object response) {
        return m("code", 200, "response", response);
    }

    static Map<String, Object> done(String message) {
        return ok(m("code", 200, "message", message));
    }

    static String url(Req r, String rel) {
        if (rel == null || rel.isEmpty()) return "";
        if (rel.startsWith(r.base)) return rel;
        // a picture on an outside host (a social network's): this server stands in for it
        if (rel.startsWith("http")) return r.base + "images/outside_" + Integer.toHexString(rel.hashCode()) + ".png";
        return r.base + rel;
    }

    String store(Upload u, String prefix) {
        String ext = u.type.contains("png") ? ".png" : u.type.contains("jpeg") || u.type.contains("jpg") ? ".jpg" : "";
        String name = prefix + "_" + Store.random(6) + ext;
        st.uploads.put(name, u);
        return "uploads/" + name;
    }

    static String s(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    // ---- routes

    Object route(Req r, HttpExchange ex) throws IOException {
        String path = r.path;
        if (path.startsWith("v1/jobs/") && r.method.equals("PATCH")) return spJobStatus(r, path.substring(8));
        if (path.startsWith("uploads/")) {
            Upload u = st.uploads.get(path.substring(8));
            if (u == null) send(ex, 404, "text/plain", "not found".getBytes());
            else send(ex, 200, u.type, u.data);
            return null;
        }
        if (path.startsWith("images/")) {
            send(ex, 200, "image/png", png(path));
            return null;
        }
        if (path.startsWith("api/v1/users/")) path = path.substring(7);
        switch (path) {
            // app version
            case "users/mobile_version": return mobileVersion(r);
            case "users/cancel_mobile_version": {
                User u = st.auth(r.get("access_token"));
                u.skippedVersion = r.has("version") ? r.get("version") : st.settings.get("latest_version").getAsString();
                return done("You will not be reminded about version " + st.settings.get("latest_version").getAsString() + " again.");
            }
            // account
            case "users/signup": return signup(r);
            case "users/signin": return signin(r);
            case "users/forget_password": return forgetPassword(r);
            case "users/resend_email": {
                User u = st.auth(r.get("access_token"));
                if (r.has("email") && !r.get("email").equalsIgnoreCase(u.email)) throw new Err("400", "This is not your e-mail address.");
                if (u.emailVerify.equals("1")) throw new Err("400", "Your e-mail is already verified.");
                sendVerification(r, u);
                return done("A verification link has been sent to " + u.email + ".");
            }
            case "users/get_user_detail": {
                User u = r.has("access_token") ? st.auth(r.get("access_token")) : st.users.get((int) Store.num(r.get("user_id"), -1));
                if (u == null) throw new Err("404", "No such user.");
                return ok(userJson(r, u, r.has("access_token") ? r.get("access_token") : u.lastToken));
            }
            case "users/update_profile": return updateProfile(r);
            case "users/change_email": {
                User u = st.auth(r.get("access_token"));
                if (!u.email.equalsIgnoreCase(r.get("old_email"))) throw new Err("400", "The current e-mail is not correct.");
                if (!st.checkPassword(u, r.get("user_pass"))) throw new Err("400", "The password is not correct.");
                String ne = r.get("new_email");
                if (!ne.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Err("400", "Please enter a valid e-mail.");
                User other = st.byEmail(ne);
                if (other != null && other != u) throw new Err("400", "This e-mail is already registered.");
                u.email = ne;
                u.emailVerify = "0";
                sendVerification(r, u);
                return done("Your e-mail has been changed. Please verify " + ne + ".");
            }
            case "users/set_new_password": {
                User u = st.auth(r.get("access_token"));
                if (!st.checkPassword(u, r.get("old_password"))) throw new Err("400", "The old password is not correct.");
                if (r.get("new_password").length() < 6) throw new Err("400", "The new password must have at least 6 characters.");
                st.setPassword(u, r.get("new_password"));
                return done("Your password has been changed.");
            }
            case "users/mobile_logout": {
                st.auth(r.get("access_token"));
                st.tokens.remove(r.get("access_token"));
                return done("You have been logged out.");
            }
            case "users/delete_account": {
                User u = st.auth(r.get("access_token"));
                st.revokeAll(u);
                st.users.remove(u.id);
                return done("Your account has been deleted.");
            }
            case "users/notification_setting": {
                User u = st.auth(r.get("access_token"));
                u.notifications.put(r.get("notification_type"), r.get("status"));
                return ok(userJson(r, u, r.get("access_token")));
            }
            case "users/app_install": {
                st.devices.put(r.get("mobile_unique_id"), r.get("device_token"));
                return done("Device registered.");
            }
            case "countries": {
                List<Object> l = new ArrayList<>();
                for (JsonElement e : st.countries.getAsJsonArray("countries")) l.add(e);
                return ok(l);
            }
            // phone and OTP
            case "users/add_phone_number": {
                User u = st.auth(r.get("access_token"));
                String cc = r.get("country_code"), phone = r.get("phone_number").replaceAll("\\D", "");
                if (phone.length() < 5) throw new Err("400", "Please enter a valid phone number.");
                for (User o : st.users.values())
                    if (o != u && o.numberVerified.equals("1") && o.phone.equals(phone) && o.countryCode.equals(cc))
                        throw new Err("400", "This number is already registered.");
                if (!phone.equals(u.pendingPhone) || !cc.equals(u.pendingCountryCode)) u.otpCount = 0;
                u.pendingCountryCode = cc;
                u.pendingPhone = phone;
                u.pendingIso = r.get("code");
                st.otpRequest(u, !r.get("is_firebase").equals("1"));
                Map<String, Object> out = ok(userJson(r, u, r.get("access_token")));
                out.putAll(otpState(u));
                return out;
            }
            case "users/resend_otp":
            case "users/calling": {
                User u = st.auth(r.get("access_token"));
                if (r.has("phone_number")) u.pendingPhone = r.get("phone_number").replaceAll("\\D", "");
                if (r.has("country_code")) u.pendingCountryCode = r.get("country_code");
                if (u.pendingPhone.isEmpty()) throw new Err("400", "Add a phone number first.");
                st.otpRequest(u, true);
                Map<String, Object> out = done(path.endsWith("calling") ? "You will receive a call with your code." : "A new code has been sent.");
                out.putAll(otpState(u));
                return out;
            }
            case "users/otp_verify": {
                User u = st.auth(r.get("access_token"));
                if (u.pendingPhone.isEmpty()) throw new Err("400", "Add a phone number first.");
                boolean viaPhoneAuth = r.get("is_verify").equals("1");
                if (!viaPhoneAuth && (u.otpCode == null || !u.otpCode.equals(r.get("otp"))
                        || System.currentTimeMillis() - u.otpAt > 10 * 60 * 1000))
                    throw new Err("400", "The code is not correct or has expired.");
                u.phone = u.pendingPhone;
                u.countryCode = u.pendingCountryCode;
                u.iso = u.pendingIso;
                JsonObject c = st.countryOfNumber(u.iso, u.countryCode);
                if (c != null) Store.setCountry(u, c);
                u.numberVerified = "1";
                u.pendingPhone = "";
                u.otpCode = null;
                u.otpCount = 0;
                u.bannedAt = 0;
                return ok(userJson(r, u, r.get("access_token")));
            }
            // services and products
            case "services/service_category_list": return categoryList(r);
            case "services/service_sub_category_list": {
                st.auth(r.get("access_token"));
                JsonObject c = st.category(r.get("category_id"));
                if (c == null) throw new Err("404", "No such category.");
                List<Object> l = new ArrayList<>();
                for (JsonElement e : c.getAsJsonArray("sub_categories")) {
                    JsonObject sc = e.getAsJsonObject();
                    String id = sc.get("id").getAsString();
                    l.add(m("sub_category_id", id, "sub_category_name", sc.get("name").getAsString(),
                            "sub_category_image", r.base + "images/sub_" + id + ".png", "category_id", c.get("id").getAsString(),
                            "description", sc.get("description").getAsString(), "document_status", c.get("document_status").getAsString(),
                            "expected_price", sc.get("price").getAsString(), "price_per_hour", sc.get("price").getAsString(),
                            "year", "", "month", "", "title", "", "pic_one", "", "pic_two", ""));
                }
                return ok(l);
            }
            case "request/service_proceed": return serviceProceed(r);
            case "request/add_sp_service": return addService(r);
            case "services/edit_sp_service": {
                User u = st.auth(r.get("access_token"));
                Service sv = u.services.get(r.get("category_id"));
                if (sv == null) throw new Err("404", "You do not offer this service.");
                if (r.has("service_category_name")) sv.name = r.get("service_category_name");
                if (r.has("price")) sv.price = r.get("price");
                if (r.has("exp_year")) sv.year = r.get("exp_year");
                if (r.has("exp_month")) sv.month = r.get("exp_month");
                if (r.has("certification_json")) {
                    List<String> titles = new ArrayList<>(), pics = new ArrayList<>();
                    for (JsonElement e : com.google.gson.JsonParser.parseString(r.get("certification_json")).getAsJsonArray()) {
                        titles.add(e.getAsJsonObject().has("title") ? e.getAsJsonObject().get("title").getAsString() : "");
                        pics.add(e.getAsJsonObject().has("pic_one") ? e.getAsJsonObject().get("pic_one").getAsString() : "");
                    }
                    sv.title = String.join("$#@#$", titles);
                    sv.picOne = String.join("$#@#$", pics);
                }
                // an edit resubmits the documents for review
                if (r.has("document_status")) sv.documentStatus = r.get("document_status").equals("0") ? "0" : "1";
                return done("The service has been updated.");
            }
            case "request/delete_sp_service": {
                User u = st.auth(r.get("access_token"));
                if (u.services.remove(r.get("service_category_id")) == null) throw new Err("404", "You do not offer this service.");
                return done("The service has been removed.");
            }
            case "request/add_qualification": {
                User u = st.auth(r.get("access_token"));
                for (String k : List.of("work_exp_year", "work_exp_month", "highest_qualification", "date_of_joing", "date_of_leaving", "certificate_title", "certificate_url"))
                    u.qualification.put(k, r.get(k));
                u.qualifications = "1";
                return ok(userJson(r, u, r.get("access_token")));
            }
            case "documents/upload_document": {
                User u = st.auth(r.get("access_token"));
                for (String k : List.of("driving_license_number", "passport_number", "nic_number", "others_number")) if (r.has(k)) u.documents.put(k, r.get(k));
                for (Map.Entry<String, Upload> f : r.files.entrySet()) u.documents.put(f.getKey(), url(r, store(f.getValue(), "doc")));
                return ok(userJson(r, u, r.get("access_token")));
            }
            // jobs
            case "test/new_request": return newRequest(r);
            case "test/review_service": {
                User u = r.has("user_id") ? st.users.get((int) Store.num(r.get("user_id"), -1)) : st.byEmail(r.get("email"));
                Service sv = u == null ? null : u.services.get(r.get("category_id"));
                if (sv == null) throw new Err("404", "No such provider or service.");
                sv.documentStatus = r.get("document_status");
                return done("Reviewed.");
            }
            case "test/verify_email": {
                User u = r.has("code") ? null : st.byEmail(r.get("email"));
                if (r.has("code")) for (User o : st.users.values()) if (r.get("code").equals(o.emailCode)) u = o;
                if (u == null) throw new Err("404", "No such user or link.");
                u.emailVerify = "1";
                u.emailCode = null;
                return r.method.equals("GET") ? page("E-mail verified", "Your e-mail " + u.email + " is verified. You can go back to the app.")
                        : done("E-mail verified.");
            }
            case "test/rate_provider": {
                Job j = st.jobs.get((int) Store.num(r.get("request_id"), -1));
                if (j == null || !Set.of("4", "5").contains(j.status)) throw new Err("400", "The job has not ended.");
                j.userRating = r.get("rating");
                j.userFeedback = r.get("message");
                j.userOptions = r.get("options");
                return done("Rated.");
            }
            case "test/pay_withdrawal": {
                for (Withdrawal w : st.withdrawals)
                    if (w.transactionId.equals(r.get("transaction_id")) && w.status == 0) {
                        w.status = 1;
                        return done("Withdrawal " + w.transactionId + " paid.");
                    }
                throw new Err("404", "No pending withdrawal " + r.get("transaction_id") + ".");
            }
            case "request/current_job": {
                User u = st.auth(r.get("access_token"));
                st.expire();
                List<Object> l = new ArrayList<>();
                if (u.dutyMode.equals("1") && st.activeJob(u) == null)
                    for (Job j : st.jobs.values()) if (j.providerId == u.id && j.status.equals("0")) l.add(jobJson(r, j));
                Map<String, Object> out = ok(l);
                out.putAll(m("sp_block", u.spBlock, "duty_available", u.dutyMode, "message", u.spBlock.equals("1") ? "Your account is blocked." : "",
                        "push_title", "New job request", "push_message", "You have a new request for service_name."));
                return out;
            }
            case "v1/service_provider_jobs/change_job_status": return changeJobStatus(r);
            case "request/send_offer": {
                User u = st.auth(r.get("access_token"));
                Job j = st.job(u, r.get("request_id"), true);
                if (!Set.of("1", "3").contains(j.status)) throw new Err("230", "This job is no longer active.");
                if (!j.fixedPrice.isEmpty()) return ok(m("code", 654, "message", j.fixedPrice));
                if (Store.num(r.get("fixed_price"), 0) <= 0) throw new Err("400", "Please enter a valid price.");
                j.fixedPrice = r.get("fixed_price");
                j.userFixedPrice = r.get("user_fixed_price");
                return done("Your price has been sent.");
            }
            case "v1/service_provider_jobs/mark_near_by": {
                User u = st.auth(r.get("access_token"));
                Job j = st.job(u, r.get("job_id"), false);
                if (!j.status.equals("1")) throw new Err("230", "This job is not waiting for you.");
                j.isNearBy = (int) Store.num(r.get("is_near_by"), 1);
                if (r.has("eta")) j.eta = r.get("eta");
                return ok(m("code", "200", "message", "Marked near by."));
            }
            case "request/start_job": return startStop(r);
            case "request/payment_collect": {
                User u = st.auth(r.get("access_token"));
                Job j = st.job(u, r.get("job_id"), false);
                if (!j.status.equals("4")) throw new Err("400", "The job has not ended.");
                if (!r.get("payment_collect").equals("1")) throw new Err("400", "Payment not collected.");
                j.paymentMethod = "1";
                j.cashCollected = true;
                st.settle(u, j);
                return done("Cash collected.");
            }
            case "v1/payment_methods": {
                User u = st.auth(r.get("access_token"));
                Job j = st.job(u, r.get("job_id"), false);
                if (!j.status.equals("4")) throw new Err("400", "The job has not ended.");
                j.paymentMethod = "1";
                j.cashCollected = true;
                st.settle(u, j);
                return m("code", "200", "response", m("code", "200", "message", "Payment marked as received in cash."));
            }
            case "request/signature_api": {
                User u = st.auth(r.get("access_token"));
                Job j = st.job(u, r.get("job_id"), false);
                if (!j.status.equals("4")) throw new Err("400", "The job has not ended.");
                Upload f = r.files.get("signature");
                if (f == null && !r.files.isEmpty()) f = r.files.values().iterator().next();
                j.signature = f == null ? "skipped" : url(r, store(f, "signature"));
                return done(f == null ? "Signature skipped." : "Signature saved.");
            }
            case "request/send_feedback": {
                User u = st.auth(r.get("access_token"));
                Job j = r.has("job_id") ? st.job(u, r.get("job_id"), false) : st.job(u, r.get("request_id"), true);
                if (!j.status.equals("4")) throw new Err("400", "The job has not ended.");
                double rating = Store.num(r.get("rating"), 0);
                if (rating < 1 || rating > 5) throw new Err("400", "Please give a rating from 1 to 5.");
                j.spRating = r.get("rating");
                j.feedback = r.get("message");
                j.status = "5";
                return done("Thank you for your feedback.");
            }
            case "users/get_active_job": {
                User u = st.auth(r.get("access_token"));
                if (r.has("device_token")) u.deviceToken = r.get("device_token");
                Job j = st.activeJob(u);
                Map<String, Object> resp = m("username", u.username, "user_image", url(r, u.image),
                        "qualifications", u.qualifications, "message", u.spBlock.equals("1") ? "Your account is blocked." : "", "duty_mode", u.dutyMode, "profile_status", u.profileStatus, "is_bank_account_added", u.accounts.isEmpty() ? "0" : "1",
                        "currency", u.currency, "balance", Store.money(st.balance(u)));
                resp.put("active_job", j == null ? null : jobJson(r, j));
                return ok(resp);
            }
            case "users/duty_mode": {
                User u = st.auth(r.get("access_token"));
                if (!Set.of("0", "1").contains(r.get("duty_mode"))) throw new Err("400", "duty_mode must be 0 or 1.");
                u.dutyMode = r.get("duty_mode");
                return done(u.dutyMode.equals("1") ? "You are on duty." : "You are off duty.");
            }
            case "locations/update_location": {
                User u = st.auth(r.get("access_token"));
                u.lat = r.get("latitude");
                u.lng = r.get("longitude");
                return done("Location updated.");
            }
            case "v1/firebase": {
                User u = st.auth(r.get("access_token"));
                return m("code", "200", "response", m("token", "fb_" + u.id + "_" + Store.random(16)));
            }
            case "v1/users": {
                User u = st.auth(r.get("access_token"));
                if (r.has("dont_show_pop_up")) u.dontShowPopUp = (int) Store.num(r.get("dont_show_pop_up"), 0);
                return ok(m("code", "200", "message", "Saved."));
            }
            case "request/get_request_detail_byid": {
                User u = st.auth(r.get("access_token"));
                return ok(jobJson(r, st.job(u, r.get("request_id"), true)));
            }
            case "request/user_history": return history(r);
            case "request/block_api_user": {
                User u = st.auth(r.get("access_token"));
                if (!st.customers.containsKey(r.get("other_user_id"))) throw new Err("404", "No such user.");
                if (r.get("block_status").equals("1")) u.blocked.add(r.get("other_user_id"));
                else u.blocked.remove(r.get("other_user_id"));
                return done(r.get("block_status").equals("1") ? "User blocked." : "User unblocked.");
            }
            case "request/block_user_list": {
                User u = st.auth(r.get("access_token"));
                List<Object> l = new ArrayList<>();
                for (String id : u.blocked) {
                    Customer c = st.customers.get(id);
                    l.add(m("other_user_id", id, "username", c.name, "user_image", url(r, c.image)));
                }
                return ok(l);
            }
            case "request/tell_friend": {
                User u = st.auth(r.get("access_token"));
                return ok(m("code", "200", "invite_code", "PRO" + (1000 + u.id), "message", "Invite friends with code PRO" + (1000 + u.id)));
            }
            case "users/set_target": {
                User u = st.auth(r.get("access_token"));
                if (!Set.of("1", "2", "3", "4").contains(r.get("target_type"))) throw new Err("400", "Unknown target type.");
                if (Store.num(r.get("target_amount"), 0) < 1) throw new Err("400", "The target must be at least 1.");
                u.targetType = r.get("target_type");
                u.targetAmount = r.get("target_amount");
                long[] range = range(Integer.parseInt(u.targetType));
                u.targetStart = Store.time(range[0]);
                u.targetEnd = Store.time(range[1] - 1000);
                return done("Target saved.");
            }
            case "request/report_and_target": return report(r);
            // money
            case "request/account_list": return ok(accounts(r, st.auth(r.get("access_token"))));
            case "request/add_sp_bank_account":
            case "users/mena_bank_account": return addAccount(r);
            case "request/change_primary_status": {
                User u = st.auth(r.get("access_token"));
                Account a = null;
                for (Account x : u.accounts) if (x.id.equals(r.get("account_id"))) a = x;
                if (a == null) throw new Err("404", "No such account.");
                if (r.get("status").equals("2")) {
                    u.accounts.remove(a);
                    if (a.primary.equals("1") && !u.accounts.isEmpty()) u.accounts.get(0).primary = "1";
                } else if (r.get("status").equals("1")) {
                    for (Account x : u.accounts) x.primary = x == a ? "1" : "0";
                } else throw new Err("400", "Unknown status.");
                return ok(accounts(r, u));
            }
            case "users/skip": {
                User u = st.auth(r.get("access_token"));
                if (r.has("withdrawal_type")) u.withdrawalType = r.get("withdrawal_type");
                if (u.profileStatus.equals("3")) u.profileStatus = "4";
                return ok(userJson(r, u, r.get("access_token")));
            }
            case "users/bank_informations": {
                JsonObject c = st.country(st.auth(r.get("access_token")).countryId);
                String iso = c == null ? "" : c.get("iso").getAsString();
                if (!st.bankSteps.has(iso)) throw new Err("404", "Bank deposits are not offered in your country.");
                return ok(st.bankSteps.get(iso));
            }
            case "request/withdraw_amount": return withdrawAmount(r);
            case "v1/withdraw_requests": return r.method.equals("GET") ? pendingWithdrawals(r) : withdrawRequest(r);
            case "v1/ledgers": return ledgers(r);
            case "request/e_wallet": return eWallet(r);
            case "request/payout": return payouts(r);
            case "request/my_money": return myMoney(r);
            // outside hosts
            case "api/live": return rates(r);
            case "api/directions/json": return directions(r);
            case "dispute/": return dispute(r);
            case "": return page("About", "We connect customers with skilled service providers near them.");
            case "term_condition": return page("Terms and conditions", "By using the app you agree to provide your services honestly and on time.");
            case "mobile_privacy_policy": return page("Privacy policy", "We keep your account details to run the service and share them with nobody else.");
            case "help/success": return page("Thank you", "Your request has been sent. We will get back to you soon.");
            case "help/error": return page("Sorry", "Your request could not be sent.");
            case "download": return page("Download", "Version " + st.settings.get("latest_version").getAsString() + " of the app is available.");
            default:
                send(ex, 404, "application/json", GSON.toJson(m("code", 404, "error", m("code", "404", "message", "No route " + r.method + " " + r.path))).getBytes());
                return null;
        }
    }

    // ---- account handlers

    Object mobileVersion(Req r) {
        String latest = st.settings.get("latest_version").getAsString(), min = st.settings.get("min_version").getAsString();
        String v = r.get("sp_version");
        User u = st.session(r.get("access_token"));
        String status, message;
        if (compare(v, min) < 0) {
            status = "2";
            message = "Version " + latest + " is required. Please update the app.";
        } else if (compare(v, latest) < 0 && (u == null || !latest.equals(u.skippedVersion))) {
            status = "1";
            message = "Version " + latest + " is available.";
        } else {
            status = "0";
            message = "The app is up to date.";
        }
        return m("code", 200, "response", m("status", status, "message", message, "link", r.base + "download"));
    }

    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? (int) Store.num(x[i].replaceAll("\\D", ""), 0) : 0, q = i < y.length ? (int) Store.num(y[i].replaceAll("\\D", ""), 0) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    static boolean social(Req r, String typeField) {
        String t = r.get(typeField);
        return r.has("socialmedia_id") && !t.equalsIgnoreCase("Normal") && !t.isEmpty();
    }

    Object signup(Req r) {
        String email = r.get("email");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Err("400", "Please enter a valid e-mail.");
        boolean social = social(r, "signup_type");
        User u = st.byEmail(email);
        if (u != null) {
            if (social && r.get("socialmedia_id").equals(u.socialId)) return ok(userJson(r, u, st.newToken(u)));
            throw new Err("400", "This e-mail is already registered.");
        }
        if (!social && r.get("password").length() < 6) throw new Err("400", "The password must have at least 6 characters.");
        u = st.newUser(email, social ? Store.random(12) : r.get("password"));
        u.signupType = r.has("signup_type") ? r.get("signup_type") : "Normal";
        u.socialId = r.get("socialmedia_id");
        fillNames(r, u);
        if (r.has("user_image")) u.image = r.get("user_image");
        u.deviceToken = r.get("device_token");
        if (social) u.emailVerify = "1";
        else sendVerification(r, u);
        return ok(userJson(r, u, st.newToken(u)));
    }

    void fillNames(Req r, User u) {
        if (r.has("first_name")) u.firstName = r.get("first_name");
        if (r.has("last_name")) u.lastName = r.get("last_name");
        if (r.has("username")) u.username = r.get("username");
        else if (r.has("fullname")) u.username = r.get("fullname");
        else if (!u.firstName.isEmpty()) u.username = (u.firstName + " " + u.lastName).trim();
        if (r.has("gender")) u.gender = r.get("gender");
        if (r.has("dob")) u.dob = r.get("dob");
    }

    Object signin(Req r) {
        User u = st.byEmail(r.get("email"));
        if (social(r, "signin_type")) {
            for (User o : st.users.values()) if (o.socialId.equals(r.get("socialmedia_id"))) u = o;
            if (u == null) return signup(withType(r));
            if (!u.socialId.equals(r.get("socialmedia_id"))) throw new Err("400", "This e-mail is registered with a password.");
        } else if (u == null || !st.checkPassword(u, r.get("password"))) {
            throw new Err("401", "The e-mail or password is not correct.");
        }
        if (r.has("device_token")) u.deviceToken = r.get("device_token");
        return ok(userJson(r, u, st.newToken(u)));
    }

    static Req withType(Req r) {
        r.p.put("signup_type", r.get("signin_type"));
        return r;
    }

    Object forgetPassword(Req r) {
        User u = st.byEmail(r.get("email"));
        if (u == null) throw new Err("404", "No account uses this e-mail.");
        String pw = Store.random(5);
        st.setPassword(u, pw);
        System.out.println("[backend] mail to " + u.email + ": your new password is " + pw);
        return done("A new password has been sent to " + u.email + ".");
    }

    void sendVerification(Req r, User u) {
        u.emailCode = Store.random(12);
        System.out.println("[backend] mail to " + u.email + ": verify at " + r.base + "test/verify_email?code=" + u.emailCode);
    }

    Object updateProfile(Req r) {
        User u = st.auth(r.get("access_token"));
        fillNames(r, u);
        if (r.p.containsKey("about")) u.about = r.get("about");
        JsonObject c = null;
        if (r.has("country_id") && !r.get("country_id").equals("0")) {
            c = st.country(r.get("country_id"));
            if (c == null) throw new Err("400", "Unknown country.");
            u.country = c.get("country_name").getAsString();
        } else if (r.has("country_name")) {
            u.country = r.get("country_name");
            c = st.country(u.country);
        }
        if (c != null) Store.setCountry(u, c);
        if (r.has("service_provider_type")) u.serviceProviderType = r.get("service_provider_type");
        Upload pic = r.files.get("user_image");
        if (pic == null && !r.files.isEmpty()) pic = r.files.values().iterator().next();
        if (pic != null) u.image = store(pic, "user");
        else if (r.get("remove_pic").equals("2")) u.image = "";
        else if (r.has("user_image")) u.image = r.get("user_image");
        if (u.profileStatus.equals("0") && !r.get("edit_profile").equals("1")) u.profileStatus = "1";
        return ok(userJson(r, u, r.get("access_token")));
    }

    Map<String, Object> userJson(Req r, User u, String token) {
        List<Object> services = new ArrayList<>(), products = new ArrayList<>();
        for (Service sv : u.services.values()) (sv.serviceType == 1 ? products : services).add(serviceJson(r, sv));
        return m("user_id", String.valueOf(u.id), "access_token", st.tokens.containsKey(token) ? token : "",
                "email", u.email, "email_verify", u.emailVerify, "username", u.username,
                "user_image", url(r, u.image),
                "profile_status", u.profileStatus, "number_verified", u.numberVerified, "service_provider", u.serviceProviderType,
                "service_provider_type", (int) Store.num(u.serviceProviderType, 0), "phone_number", u.phone, "country_code", u.countryCode,
                "gender", u.gender, "country", u.country, "dob", u.dob, "about", u.about, "first_name", u.firstName, "last_name", u.lastName,
                "currency", u.currency, "qualifications", u.qualifications, "signup_type", u.signupType, "country_id", u.countryId,
                "tax", Store.money(st.setting("tax_percent")), "currency_markup", "0", "convience_fee", Store.money(st.setting("convenience_fee")),
                "message", "", "code", u.iso, "middle_est", u.middleEast, "dont_show_pop_up", u.dontShowPopUp, "duty_mode", u.dutyMode,
                "withdrawal_type", u.withdrawalType, "notifications", u.notifications, "services", services, "products", products);
    }

    Map<String, Object> serviceJson(Req r, Service sv) {
        return m("id", sv.categoryId, "category_id", sv.id, "category_name", sv.name,
                "category_image", r.base + "images/category_" + sv.categoryId + ".png", "expected_price", sv.price, "price_per_hour", sv.price,
                "experience_year", sv.year, "experience_month", sv.month, "document_status", sv.documentStatus, "title", sv.title,
                "pic_one", url(r, sv.picOne), "pic_two", "", "service_type", sv.serviceType);
    }

    // ---- services and products

    Object categoryList(Req r) {
        User u = st.auth(r.get("access_token"));
        List<Object> l = new ArrayList<>();
        for (JsonElement e : st.categories.getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject();
            if (r.has("service_type") && c.get("service_type").getAsInt() != (int) Store.num(r.get("service_type"), 0)) continue;
            String id = c.get("id").getAsString();
            Service mine = offered(u, id);
            l.add(m("id", id, "category_id", id, "category_name", c.get("category_name").getAsString(),
                    "category_image", r.base + "images/category_" + id + ".png", "document_status", c.get("document_status").getAsString(),
                    "expected_price", c.get("expected_price").getAsString(), "price_per_hour", mine == null ? c.get("price_per_hour").getAsString() : mine.price,
                    "year", mine == null ? "0" : mine.year, "month", mine == null ? "0" : mine.month, "title", mine == null ? "" : mine.title,
                    "pic_one", mine == null ? "" : url(r, mine.picOne), "pic_two", "",
                    "is_selected", mine == null ? "0" : "1", "sub_category_count", c.getAsJsonArray("sub_categories").size()));
        }
        // the "Other" category (id 0): the app takes only its image and appends its own entry
        l.add(m("id", "0", "category_id", "0", "category_name", "Other", "category_image", r.base + "images/category_0.png",
                "document_status", "0", "expected_price", "", "price_per_hour", ""));
        return ok(l);
    }

    /** The first entry that the provider offers in the category, or null. */
    static Service offered(User u, String categoryId) {
        for (Service sv : u.services.values()) if (sv.categoryId.equals(categoryId)) return sv;
        return null;
    }

    /** The provider's entry for a category or sub-category id, made if new; each "0" makes a new "Other" entry. */
    Service serviceFor(User u, String id, int serviceType) {
        JsonObject c = st.category(id);
        if (c == null && !id.equals("0")) throw new Err("404", "No such category: " + id);
        Service sv = u.services.get(id);
        if (sv == null) {
            sv = new Service();
            sv.id = c == null ? "0-" + Store.nextOther++ : id;
            sv.categoryId = c == null ? "0" : c.get("id").getAsString();
            sv.name = c == null ? "Other" : c.get("category_name").getAsString();
            sv.price = c == null ? "0" : c.get("price_per_hour").getAsString();
            if (c != null) for (JsonElement e : c.getAsJsonArray("sub_categories"))
                if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                    sv.name = e.getAsJsonObject().get("name").getAsString();
                    sv.price = e.getAsJsonObject().get("price").getAsString();
                }
            sv.serviceType = c == null ? serviceType : c.get("service_type").getAsInt();
            u.services.put(sv.id, sv);
        }
        return sv;
    }

    Object serviceProceed(Req r) {
        User u = st.auth(r.get("access_token"));
        int type = (int) Store.num(r.get("service_type"), 0);
        if (!r.has("category_ids")) throw new Err("400", "Please select at least one service.");
        for (String id : r.get("category_ids").split(","))
            if (!id.trim().isEmpty() && !(id.trim().equals("0") && offered(u, "0") != null)) serviceFor(u, id.trim(), type);
        if (u.profileStatus.equals("1") && !r.get("edit").equals("1")) u.profileStatus = "3";
        return ok(userJson(r, u, r.get("access_token")));
    }

    Object addService(Req r) {
        User u = st.auth(r.get("access_token"));
        String id = r.has("category_id") ? r.get("category_id") : "0";
        Service sv = null;
        // "Other" entries are told apart by their names
        if (id.equals("0")) for (Service o : u.services.values()) if (o.categoryId.equals("0") && o.name.equals(r.get("service_category_name"))) sv = o;
        if (sv == null) sv = serviceFor(u, id, (int) Store.num(r.get("service_type"), 0));
        if (r.has("service_category_name")) sv.name = r.get("service_category_name");
        if (r.has("prices")) sv.price = r.get("prices");
        if (r.has("exp_year")) sv.year = r.get("exp_year");
        if (r.has("exp_month")) sv.month = r.get("exp_month");
        if (r.has("document_status")) sv.documentStatus = r.get("document_status");
        if (r.has("front_title")) sv.title = r.get("front_title");
        List<String> pics = new ArrayList<>();
        for (Upload f : r.files.values()) pics.add(store(f, "service"));
        if (!pics.isEmpty()) sv.picOne = String.join("$#@#$", pics);
        return done("Service added successfully.");
    }

    // ---- jobs

    Object newRequest(Req r) {
        User u = r.has("user_id") ? st.users.get((int) Store.num(r.get("user_id"), -1)) : st.byEmail(r.get("email"));
        if (u == null) throw new Err("404", "No such provider.");
        String cname = r.has("customer_name") ? r.get("customer_name") : "Customer";
        String cid = "c" + Math.abs(cname.toLowerCase(Locale.US).hashCode() % 100000);
        if (u.blocked.contains(cid)) throw new Err("400", "The provider has blocked this customer.");
        Customer c = st.customers.computeIfAbsent(cid, k -> new Customer());
        c.id = cid;
        c.name = cname;
        c.image = "images/customer_" + cid + ".png";
        JsonObject cat = st.category(r.has("category") ? r.get("category") : "1");
        if (cat == null) throw new Err("404", "No such category.");
        Job j = new Job();
        j.requestId = j.jobId = st.nextJob++;
        j.providerId = u.id;
        j.customer = c;
        j.categoryId = cat.get("id").getAsString();
        j.categoryName = cat.get("category_name").getAsString();
        Service mine = offered(u, j.categoryId);
        j.price = Store.num(r.get("price"), mine != null ? Store.num(mine.price, 0) : cat.get("price_per_hour").getAsDouble());
        j.address = r.get("address");
        j.notes = r.get("notes");
        j.description = r.get("description");
        j.lat = r.get("latitude");
        j.lng = r.get("longitude");
        j.jobType = (int) Store.num(r.get("job_type"), 2);
        j.serviceType = (int) Store.num(r.get("service_type"), cat.get("service_type").getAsInt());
        if (r.has("payment_method")) j.paymentMethod = r.get("payment_method");
        j.cardDeclined = r.get("card_declined").equals("1");
        if (r.get("assigned").equals("1")) j.status = "1";
        for (String media : r.get("images").split(","))
            if (!media.isEmpty()) j.images.add(m("image_name", media.split("\\|")[0], "thumbnail", media.contains("|") ? media.split("\\|")[1] : ""));
        j.currency = u.currency;
        j.createdAt = System.currentTimeMillis();
        j.expireAt = j.createdAt + (long) Store.num(r.get("expire_in"), st.setting("request_expire_seconds")) * 1000;
        st.jobs.put(j.jobId, j);
        return ok(m("request_id", String.valueOf(j.requestId), "job_id", String.valueOf(j.jobId)));
    }

    Map<String, Object> jobJson(Req r, Job j) {
        User u = st.users.get(j.providerId);
        boolean priced = Set.of("4", "5").contains(j.status);
        long expireIn = Math.max(0, (j.expireAt - System.currentTimeMillis()) / 1000);
        double dist = -1;
        if (u != null && !u.lat.isEmpty() && !j.lat.isEmpty())
            dist = haversine(Store.num(u.lat, 0), Store.num(u.lng, 0), Store.num(j.lat, 0), Store.num(j.lng, 0));
        return m("request_id", String.valueOf(j.requestId), "job_id", String.valueOf(j.jobId), "user_id", j.customer.id,
                "other_user_id", j.customer.id, "username", j.customer.name, "user_image", url(r, j.customer.image),
                "average_rating", st.rating(j.customer), "category_id", j.categoryId, "category_name", j.categoryName,
                "category_image", r.base + "images/category_" + j.categoryId + ".png", "address", j.address, "additional_address", "", "phone", "", "notes", j.notes,
                "description", j.description, "latitude", j.lat, "longitude", j.lng, "price_per_hour", Store.money(j.price),
                "currency", j.currency, "currency_name", j.currency, "expire_in", String.valueOf(expireIn), "job_type", j.jobType,
                "service_type", j.serviceType, "job_status", j.status, "payment_method", j.paymentMethod, "payment_status", j.paymentStatus,
                "fixed_price", j.fixedPrice, "user_fixed_price", j.userFixedPrice, "is_near_by", j.isNearBy, "eta", j.eta,
                "sp_job_status", j.spJobStatus, "is_user_connected", j.isUserConnected, "cash_collected", j.cashCollected ? "1" : "0",
                "signature", j.signature.equals("skipped") ? "" : j.signature, "transaction_id", j.transactionId,
                "created_at", Store.time(j.createdAt), "start_job_time", Store.time(j.startAt), "job_end_time", Store.time(j.endAt),
                "job_amount", priced ? Store.money(j.amount) : j.fixedPrice.isEmpty() ? "0.0" : j.fixedPrice, "service_charges", Store.money(j.serviceCharge),
                "convenience_fee", Store.money(j.convenienceFee), "tax", Store.money(j.tax), "sp_refund", "0.0",
                "total_amount", priced ? Store.money(j.amount + j.convenienceFee + j.tax) : "", "sp_earnings", priced ? Store.money(st.spEarnings(j)) : "",
                "distance", dist < 0 ? "" : String.format(Locale.US, "%.1f", dist / 1000), "sp_rating", j.spRating, "user_rating", j.userRating,
                "block_status", u != null && u.blocked.contains(j.customer.id) ? "1" : "0",
                "dispute_disable", priced && j.paymentStatus.equals("1") ? "1" : "0", "cancel_reason", j.cancelReason,
                "rating_details", m("rating", j.userRating.equals("0") ? "" : j.userRating, "message", j.userFeedback, "rating_type", j.userOptions), "images", j.images);
    }

    Object changeJobStatus(Req r) {
        User u = st.auth(r.get("access_token"));
        st.expire();
        Job j = r.has("request_id") ? st.job(u, r.get("request_id"), true) : st.job(u, r.get("job_id"), false);
        String s = r.get("request_status");
        if (s.equals("1")) {
            if (!j.status.equals("0")) throw new Err("230", "This request is no longer available.");
            if (st.activeJob(u) != null) throw new Err("400", "Finish your current job first.");
            j.status = "1";
            Map<String, Object> o = jobJson(r, j);
            o.put("code", 200);
            return ok(o);
        } else if (s.equals("2")) {
            if (!j.status.equals("0")) throw new Err("230", "This request is no longer available.");
            j.status = "2";
            return done("Request declined.");
        } else if (s.equals("3")) {
            if (!Set.of("1", "3").contains(j.status)) throw new Err("230", "This job can no longer be cancelled.");
            j.status = "8";
            j.cancelReason = r.has("cancel_request_region") ? r.get("cancel_request_region") : "reason " + r.get("reason_id");
            return done("Job cancelled.");
        }
        throw new Err("400", "Unknown request_status.");
    }

    Object startStop(Req r) {
        User u = st.auth(r.get("access_token"));
        Job j = r.has("job_id") ? st.job(u, r.get("job_id"), false) : st.job(u, r.get("request_id"), true);
        if (r.get("job_status").equals("1")) {
            if (!j.status.equals("1")) throw new Err("230", "This job cannot be started.");
            j.status = "3";
            j.startAt = System.currentTimeMillis();
        } else if (r.get("job_status").equals("2")) {
            if (!j.status.equals("3")) throw new Err("230", "This job has not started.");
            j.status = "4";
            j.endAt = System.currentTimeMillis();
            st.price(j);
            if (!j.paymentMethod.equals("1")) st.settle(u, j);
        } else throw new Err("400", "job_status must be 1 (start) or 2 (stop).");
        Map<String, Object> o = jobJson(r, j);
        o.put("code", 200);
        return ok(o);
    }

    Object spJobStatus(Req r, String id) {
        User u = st.auth(r.get("access_token"));
        Job j = st.job(u, id, false);
        if (r.has("sp_job_status")) j.spJobStatus = (int) Store.num(r.get("sp_job_status"), 0);
        if (r.has("is_user_connected")) j.isUserConnected = (int) Store.num(r.get("is_user_connected"), 0);
        return ok(jobJson(r, j));
    }

    Object history(Req r) {
        User u = st.auth(r.get("access_token"));
        List<Map<String, Object>> all = new ArrayList<>();
        List<Job> js = new ArrayList<>(st.jobs.values());
        Collections.reverse(js);
        for (Job j : js)
            if (j.providerId == u.id && Set.of("4", "5", "8", "9").contains(j.status)
                    && (!r.has("service_type") || j.serviceType == (int) Store.num(r.get("service_type"), 0)))
                all.add(jobJson(r, j));
        return ok(page(all, r.get("page_number")));
    }

    static <T> List<T> page(List<T> all, String pageNumber) {
        int p = (int) Store.num(pageNumber, 0), size = 10, from = Math.max(0, (p <= 1 ? 0 : p - 1) * size);
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size));
    }

    /** Start and end (ms) of today (1), this week (2), this month (3) or this year (4). */
    static long[] range(int type) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        int field = Calendar.DAY_OF_MONTH;
        if (type == 2) {
            c.set(Calendar.DAY_OF_WEEK, c.getFirstDayOfWeek());
            field = Calendar.WEEK_OF_YEAR;
        } else if (type == 3) {
            c.set(Calendar.DAY_OF_MONTH, 1);
            field = Calendar.MONTH;
        } else if (type == 4) {
            c.set(Calendar.DAY_OF_YEAR, 1);
            field = Calendar.YEAR;
        }
        long start = c.getTimeInMillis();
        c.add(field, 1);
        return new long[]{start, c.getTimeInMillis()};
    }

    Object report(Req r) {
        User u = st.auth(r.get("access_token"));
        int type = (int) Store.num(r.get("graph_type"), 1);
        long[] rg = range(type);
        // buckets: hours of the day, days of the week, days of the month, months of the year
        String[] pat = {"HH", "EEE", "dd", "MMM"};
        int[] step = {Calendar.HOUR_OF_DAY, Calendar.DAY_OF_MONTH, Calendar.DAY_OF_MONTH, Calendar.MONTH};
        int t = Math.max(1, Math.min(4, type)) - 1;
        List<String> keys = new ArrayList<>(), values = new ArrayList<>();
        double total = 0;
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(rg[0]);
        while (c.getTimeInMillis() < rg[1]) {
            long from = c.getTimeInMillis();
            c.add(step[t], 1);
            double sum = 0;
            for (Job j : st.jobs.values())
                if (j.providerId == u.id && Set.of("4", "5").contains(j.status) && j.endAt >= from && j.endAt < c.getTimeInMillis()) sum += st.spEarnings(j);
            keys.add(Store.fmt(from, pat[t]));
            values.add(Store.money(sum));
            total += sum;
        }
        // the target card shows the earnings within the target's own period
        if (!u.targetType.isEmpty()) {
            long[] tr = range(Integer.parseInt(u.targetType));
            total = 0;
            for (Job j : st.jobs.values())
                if (j.providerId == u.id && Set.of("4", "5").contains(j.status) && j.endAt >= tr[0] && j.endAt < tr[1]) total += st.spEarnings(j);
        }
        return ok(m("currency", u.currency, "total_earning", Store.money(total), "target", u.targetType.isEmpty() ? "" : u.targetAmount,
                "target_type", u.targetType, "target_start_date", u.targetStart, "target_end_date", u.targetEnd,
                "RECORDS", m("keys", keys, "values", values)));
    }

    // ---- money

    List<Object> accounts(Req r, User u) {
        List<Object> l = new ArrayList<>();
        for (Account a : u.accounts) {
            String n = a.number;
            l.add(m("account_id", a.id, "account_number", n.length() > 4 ? "*".repeat(n.length() - 4) + n.substring(n.length() - 4) : n,
                    "primary_status", a.primary, "account_status", a.status, "currency", a.currency,
                    "account_holder_name", a.fields.containsKey("account_holder_name") ? a.fields.get("account_holder_name")
                            : (s(a.fields.get("first_name")) + " " + s(a.fields.get("last_name"))).trim()));
        }
        return l;
    }

    Object addAccount(Req r) {
        User u = st.auth(r.get("access_token"));
        Account a = new Account();
        a.id = String.valueOf(st.nextAccount++);
        for (Map.Entry<String, String> e : r.p.entrySet())
            if (!Set.of("access_token", "device_type", "oryxhub_version", "language").contains(e.getKey())) a.fields.put(e.getKey(), e.getValue());
        for (Map.Entry<String, Upload> f : r.files.entrySet()) a.fields.put(f.getKey(), url(r, store(f.getValue(), "bank")));
        a.number = r.has("account_number") ? r.get("account_number") : r.get("iban");
        if (a.number.replaceAll("\\s", "").length() < 4) throw new Err("400", "Please enter a valid account number.");
        a.currency = r.has("currency") ? r.get("currency") : u.currency;
        a.primary = u.accounts.isEmpty() || r.get("primary_status").equals("1") ? "1" : "0";
        if (a.primary.equals("1")) for (Account x : u.accounts) x.primary = "0";
        u.accounts.add(a);
        if (r.path.startsWith("users/")) u.withdrawalType = "2";
        if (Set.of("1", "3").contains(u.profileStatus)) u.profileStatus = "4";
        return done("Your bank account has been added.");
    }

    Account account(User u, String id) {
        for (Account a : u.accounts) if (a.id.equals(id)) return a;
        for (Account a : u.accounts) if (id.isEmpty() && a.primary.equals("1")) return a;
        throw new Err("404", "Please choose a bank account.");
    }

    Withdrawal withdraw(User u, Account a, double amount) {
        double bal = st.balance(u);
        if (amount < st.setting("minimum_withdraw")) throw new Err("400", "The minimum amount is " + Store.money(st.setting("minimum_withdraw")) + ".");
        if (amount > bal + 1e-9) throw new Err("400", "Your balance is " + Store.money(bal) + ".");
        Withdrawal w = new Withdrawal();
        w.id = st.nextWithdrawal++;
        w.transactionId = "WD" + (100000 + w.id);
        w.accountId = a == null ? "" : a.id;
        w.currency = u.currency;
        w.amount = amount;
        w.fee = Math.round(amount * st.setting("withdraw_fee_percent")) / 100.0;
        w.at = System.currentTimeMillis();
        st.withdrawals.add(w);
        w.userId = u.id;
        st.addEntry(u, null, "3", -amount);
        return w;
    }

    Object withdrawAmount(Req r) {
        User u = st.auth(r.get("access_token"));
        Account a = account(u, r.get("account_id"));
        if (!a.status.equals("1")) throw new Err("400", "This account is waiting for approval.");
        withdraw(u, a, Store.num(r.get("amount"), 0));
        return done("Your withdrawal request has been sent.");
    }

    Object withdrawRequest(Req r) {
        User u = st.auth(r.get("access_token"));
        Account a = u.accounts.isEmpty() ? null : account(u, "");
        if (a == null) throw new Err("400", "Please add a bank account first.");
        withdraw(u, a, Math.round(st.balance(u) * 100) / 100.0);
        return ok(m("code", "200", "message", "Your withdrawal request has been sent."));
    }

    List<Withdrawal> withdrawals(User u) {
        List<Withdrawal> l = new ArrayList<>();
        for (Withdrawal w : st.withdrawals) if (w.userId == u.id) l.add(w);
        return l;
    }

    Object pendingWithdrawals(Req r) {
        User u = st.auth(r.get("access_token"));
        List<Object> l = new ArrayList<>();
        for (Withdrawal w : withdrawals(u))
            if (w.status == 0)
                l.add(m("amount", Store.money(w.amount), "created_at", Store.time(w.at), "id", w.id, "transaction_fee", Store.money(w.fee),
                        "transaction_id", w.transactionId, "updated_at", Store.time(w.at), "user_id", u.id, "withdraw_status", w.status));
        return m("code", "200", "response", l);
    }

    /** Filter 1 today, 2 last 7 days, 3 last 30 days, anything else all. */
    static long since(String filter) {
        long day = 24L * 3600 * 1000;
        switch (filter) {
            case "1": return range(1)[0];
            case "2": return range(1)[0] - 6 * day;
            case "3": return range(1)[0] - 29 * day;
            default: return 0;
        }
    }

    Object ledgers(Req r) {
        User u = st.auth(r.get("access_token"));
        long from = since(r.get("filter_type"));
        List<Map<String, Object>> l = new ArrayList<>();
        List<Entry> es = new ArrayList<>(st.ledger(u));
        Collections.reverse(es);
        for (Entry e : es)
            if (e.at >= from) {
                Map<String, Object> o = m("payment_type", e.paymentType, "transaction_amount", Store.money(e.amount),
                        "sp_balance", Store.money(e.balance), "transaction_date", Store.fmt(e.at, "yyyy-MM-dd HH:mm"));
                if (!e.jobId.isEmpty()) o.put("job_id", Integer.valueOf(e.jobId));
                if (!e.requestId.isEmpty()) o.put("request_id", Integer.valueOf(e.requestId));
                l.add(o);
            }
        int pending = 0;
        for (Withdrawal w : withdrawals(u)) if (w.status == 0) pending++;
        return m("code", "200", "response", m("balance", Store.money(st.balance(u)), "currency", u.currency,
                "current_time", Store.fmt(System.currentTimeMillis(), "yyyy-MM-dd HH:mm"), "pending_withdraws", pending,
                "transaction_fee", Store.money(st.setting("withdraw_fee_percent")), "transaction_details", page(l, r.get("page"))));
    }

    List<Job> paidJobs(User u, long from) {
        List<Job> l = new ArrayList<>();
        for (Job j : st.jobs.values()) if (j.providerId == u.id && j.paymentStatus.equals("1") && j.endAt >= from) l.add(j);
        Collections.reverse(l);
        return l;
    }

    Object eWallet(Req r) {
        User u = st.auth(r.get("access_token"));
        double earnings = 0, received = 0;
        List<Object> l = new ArrayList<>();
        for (Job j : paidJobs(u, 0)) {
            earnings += st.spEarnings(j);
            if (j.paymentMethod.equals("1")) received += j.amount + j.convenienceFee + j.tax;
        }
        for (Job j : paidJobs(u, since(r.get("filter_type"))))
            l.add(m("id", j.jobId, "job_amount", Store.money(j.amount), "sp_earnings", Store.money(st.spEarnings(j)),
                    "oryxhub_earning", Store.money(st.platformEarnings(j)), "payment_type", j.paymentMethod, "updated_at", Store.time(j.endAt)));
        return ok(m("total_earnings", Store.money(earnings), "received", Store.money(received), "balance", Store.money(st.balance(u)),
                "currency", u.currency, "transaction_details", page(l, r.get("page_number"))));
    }

    Object payouts(Req r) {
        User u = st.auth(r.get("access_token"));
        // filter_type is the tab here: "1" pending, "2" paid; that tab's list is paged
        boolean paidTab = "2".equals(r.get("filter_type"));
        List<Object> pending = new ArrayList<>(), paid = new ArrayList<>();
        for (Job j : paidJobs(u, 0))
            if (j.paymentMethod.equals("1"))
                pending.add(m("id", j.jobId, "category_name", j.categoryName, "currency_name", j.currency,
                        "service_charge", Store.money(st.platformEarnings(j)), "created_at", Store.time(j.endAt)));
        for (Withdrawal w : withdrawals(u))
            if (w.status == 1) paid.add(m("transaction_id", w.transactionId, "amount", Store.money(w.amount), "currency_name", w.currency, "created_at", Store.time(w.at)));
        String pageNumber = r.get("page_number");
        return ok(m("pending", paidTab ? pending : page(pending, pageNumber), "paid", paidTab ? page(paid, pageNumber) : paid));
    }

    Object myMoney(Req r) {
        User u = st.auth(r.get("access_token"));
        long from = since(r.get("filter_type"));
        List<Object> l = new ArrayList<>();
        for (Job j : paidJobs(u, from))
            l.add(m("transaction_id", j.transactionId, "category_name", j.categoryName, "job_amount", Store.money(st.spEarnings(j)),
                    "currency_name", j.currency, "card_number", "", "status", "1", "withdraw_status", "", "message", "Earned from " + j.customer.name,
                    "created_at", Store.time(j.endAt)));
        for (Withdrawal w : withdrawals(u)) {
            if (w.at < from) continue;
            Account a = null;
            for (Account x : u.accounts) if (x.id.equals(w.accountId)) a = x;
            String n = a == null ? "" : a.number;
            l.add(m("transaction_id", w.transactionId, "category_name", "Withdrawal", "job_amount", Store.money(w.amount), "currency_name", w.currency,
                    "card_number", n.length() > 4 ? n.substring(n.length() - 4) : n, "status", "2", "withdraw_status", String.valueOf(w.status),
                    "message", w.status == 1 ? "Withdrawal paid" : "Withdrawal pending", "created_at", Store.time(w.at)));
        }
        return ok(m("balance", Store.money(st.balance(u)), "currency", u.currency, "transactions", page(l, r.get("page_number"))));
    }

    // ---- outside hosts

    Object rates(Req r) {
        Map<String, Object> quotes = new LinkedHashMap<>();
        String source = r.has("source") ? r.get("source").toUpperCase(Locale.US) : "USD";
        if (!st.rates.has(source)) return m("success", false, "error", m("code", 201, "info", "Invalid source currency."));
        double base = st.rates.get(source).getAsDouble();
        for (String cur : r.get("currencies").split(",")) {
            cur = cur.trim().toUpperCase(Locale.US);
            if (cur.isEmpty()) continue;
            if (!st.rates.has(cur)) return m("success", false, "error", m("code", 202, "info", "Invalid currency code: " + cur));
            quotes.put(source + cur, Math.round(st.rates.get(cur).getAsDouble() / base * 1e6) / 1e6);
        }
        if (quotes.isEmpty())
            for (String cur : st.rates.keySet()) if (!cur.startsWith("_")) quotes.put(source + cur, Math.round(st.rates.get(cur).getAsDouble() / base * 1e6) / 1e6);
        return m("success", true, "timestamp", System.currentTimeMillis() / 1000, "source", source, "quotes", quotes);
    }

    static double haversine(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    /**
     * Unlike a real directions service, which follows roads, this stub gives one straight leg: the
     * great-circle distance between the two "lat,lng" points and a duration at the speed_kmh
     * setting, e.g. 10 km at 30 km/h is 10000 / 8.33 = 1200 s, shown as "20 mins".
     */
    Object directions(Req r) {
        String[] o = r.get("origin").split(","), d = r.get("destination").split(",");
        if (o.length != 2 || d.length != 2) return m("status", "INVALID_REQUEST", "routes", new ArrayList<>());
        double meters = haversine(Store.num(o[0], 0), Store.num(o[1], 0), Store.num(d[0], 0), Store.num(d[1], 0));
        long seconds = Math.round(meters / (st.setting("speed_kmh") / 3.6));
        String dist = String.format(Locale.US, "%.1f km", meters / 1000);
        long mins = Math.max(1, Math.round(seconds / 60.0));
        String dur = mins >= 60 ? (mins / 60) + " hour" + (mins / 60 > 1 ? "s " : " ") + (mins % 60) + " mins" : mins + (mins == 1 ? " min" : " mins");
        Map<String, Object> leg = m("distance", m("text", dist, "value", Math.round(meters)), "duration", m("text", dur, "value", seconds),
                "start_address", r.get("origin"), "end_address", r.get("destination"));
        return m("status", "OK", "routes", List.of(m("legs", List.of(leg), "summary", "Direct")));
    }

    Object dispute(Req r) {
        User u = st.session(r.get("secure_token"));
        if (u == null) return redirectPage(r.base + "help/error");
        if (r.method.equals("POST")) {
            if (!r.has("message")) return page("Help", "Please describe the problem.");
            System.out.println("[backend] help request from " + u.email + " about job " + r.get("transaction_id") + ": " + r.get("message"));
            return redirectPage(r.base + "help/success");
        }
        String t = r.get("transaction_id").replaceAll("[^0-9A-Za-z]", "");
        return "<!DOCTYPE html><html><head><meta name=viewport content='width=device-width'><title>Help</title></head><body><h1>Help with job " + t + "</h1>"
                + "<form method=post action='" + r.base + "dispute/'><input type=hidden name=secure_token value='" + r.get("secure_token").replaceAll("\\W", "") + "'>"
                + "<input type=hidden name=transaction_id value='" + t + "'><textarea name=message rows=5 cols=30></textarea><br><button type=submit>Send</button></form></body></html>";
    }

    static String redirectPage(String to) {
        return "<!DOCTYPE html><html><head><meta http-equiv=refresh content='0;url=" + to + "'></head><body><a href='" + to + "'>Continue</a></body></html>";
    }

    static String page(String title, String text) {
        return "<!DOCTYPE html><html><head><meta name=viewport content='width=device-width'><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>" + text + "</p></body></html>";
    }

    /** A small solid PNG whose colour comes from its name, for category, customer and default user pictures. */
    static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color c = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.5f, 0.8f);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, c.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    Map<String, Object> otpState(User u) {
        long cooldown = (long) st.setting("otp_cooldown_seconds");
        return m("otp_request", m("ban_time", u.bannedAt != 0 ? (int) st.setting("ban_seconds") : (int) cooldown,
                        "banned_at", u.bannedAt == 0 ? null : Store.time(u.bannedAt), "request_count", u.otpCount),
                "current_time", Store.time(System.currentTimeMillis()), "max_hour_to_ban", (int) st.setting("ban_seconds"));
    }
}
