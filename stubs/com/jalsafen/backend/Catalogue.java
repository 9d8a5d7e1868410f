// Replacement for the app's backend server: its catalogue and settings, read from catalogue.json.
package com.jalsafen.backend;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Catalogue {
    static final class Config {
        long sessionSeconds, refreshSeconds, loginWindowSeconds;
        String minimumVersion, latestVersion, storeUrl;
        int tvOnDuration, idleDuration, pointsPerAd, maxAdsPerPost, dailyPointsCap, adPostsPerMinute;
        int tokensPerTweet, tweetsPerHour, suspendAfterViolations, loginAttempts, leaderboardPageSize;
        boolean idleActivation;
    }

    static final class Client {
        String apiKey, clientId, clientSecret;
    }

    static final class Geo {
        String prefix, country;
    }

    static final class WaterfallEntry {
        String name, identifier, baseUrl, appId;
        Integer minDuration;
    }

    static final class Announcement {
        String id, type, starts, ends, description, defaultText, defaultUrl, cta;
    }

    static final class Show {
        String id, title, entityType, description, episodeTitle, totalSeasons;
        boolean featured;
        int releaseYear, totalEpisodes;
        List<String> genres = new ArrayList<>(), moods = new ArrayList<>(), recommendations = new ArrayList<>();
        List<Map<String, String>> ratings = new ArrayList<>(), cast = new ArrayList<>();
        Map<String, String> links;
        List<Map<String, Object>> ppq = new ArrayList<>();

        boolean isMovie() {
            return "movie".equals(entityType);
        }

        /** Every word of the query is in the title, the description or a cast name. */
        boolean matches(String query) {
            StringBuilder text = new StringBuilder(title).append(' ').append(description);
            for (Map<String, String> member : cast) {
                text.append(' ').append(member.get("name"));
            }
            String haystack = text.toString().toLowerCase(Locale.US);
            String[] words = query.toLowerCase(Locale.US).trim().split("\\s+");
            for (String word : words) {
                if (!haystack.contains(word)) {
                    return false;
                }
            }
            return words.length > 0 && words[0].length() > 0;
        }
    }

    static final class TweetSeed {
        String show, name, username, text;
        long minutesAgo;
    }

    static final class Video {
        String uuid, title;
        int points;
    }

    Config config;
    List<Client> clients;
    List<Geo> geo;
    Map<String, List<WaterfallEntry>> waterfalls;
    List<Announcement> announcements;
    List<Show> shows;
    List<TweetSeed> tweets;
    List<Video> videos;
    Map<String, String> pages;

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();

    /** From the file the system property stubs.backend.data names, else the copy in stubs/. */
    static Catalogue load() throws IOException {
        String path = System.getProperty("stubs.backend.data", "stubs/com/jalsafen/backend/catalogue.json");
        try (Reader reader = new InputStreamReader(Files.newInputStream(Paths.get(path)), StandardCharsets.UTF_8)) {
            return GSON.fromJson(reader, Catalogue.class);
        }
    }

    Show show(String id) {
        for (Show show : shows) {
            if (show.id.equalsIgnoreCase(id)) {
                return show;
            }
        }
        return null;
    }

    Video video(String uuid) {
        for (Video video : videos) {
            if (video.uuid.equals(uuid)) {
                return video;
            }
        }
        return null;
    }
}
