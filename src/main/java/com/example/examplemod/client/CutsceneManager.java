/*
 * Drives a client-side cutscene from static state shared by all methods, so one cutscene runs at a
 * time. startCutscene stores a target point and entity id, saves the current camera type and the
 * rotation of mc.f_91074_, aims at the point and queues a five-step keyframe path; setCameraAngle
 * can later swap that path for a single keyframe. Each tick call decays the screen effects, moves
 * the target angles along the current keyframe, eases the real camera values toward those targets
 * and turns the entity to face mc.f_91074_. CutsceneRenderer and other code read the results
 * through the getters, and endCutscene restores the saved camera.
 */
package com.example.examplemod.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.phys.Vec3;

public class CutsceneManager {
    /**
     * Gate for tick and setCameraAngle; both return at once while it is false, so calling them
     * before startCutscene does nothing.
     */
    private static boolean inCutscene = false;
    /**
     * Point the cutscene aims at; the aim height used for pitch is zombieY + 1.6.
     */
    private static double zombieX, zombieY, zombieZ;
    private static int zombieEntityId;
    private static long cutsceneStartTime;

    // Camera system - multiple angles per cutscene
    private static float cameraYaw = 0, cameraPitch = 0, cameraRoll = 0;
    /**
     * Written by updateCameraPath each call; the camera fields chase these by a fixed fraction per
     * tick rather than jumping to them.
     */
    private static float targetYaw = 0, targetPitch = 0, targetRoll = 0;
    /**
     * Played in order; currentSegment indexes this list and segmentStartTime is the wall-clock
     * millisecond at which that segment began.
     */
    private static List<CameraKeyframe> keyframes = new ArrayList<>();
    private static int currentSegment = 0;
    private static long segmentStartTime = 0;

    // Effects
    private static float letterboxProgress = 0;
    /**
     * At 0 nothing is drawn; CutsceneRenderer skips the vignette at 0.05 or below.
     */
    private static float vignetteIntensity = 0;
    /**
     * zoomLevel chases targetZoom the same way the camera angles chase their targets.
     */
    private static float zoomLevel = 1.0f, targetZoom = 1.0f;
    private static float shakeIntensity = 0;

    /**
     * 1 means a fully opaque black cover; startCutscene sets it to 1 so the scene opens from
     * black.
     */
    private static float fadeProgress = 0;
    /**
     * While true, tick lowers fadeProgress toward 0; setFadeOut and startFadeOut clear it, and
     * nothing in this class raises fadeProgress again.
     */
    private static boolean fadingIn = true;
    private static float chromaAberration = 0;
    private static float filmGrain = 0;
    private static float pulseEffect = 0;

    // Original camera state
    private static CameraType originalCameraType;
    /**
     * Saved by startCutscene and written back by endCutscene.
     */
    private static float originalYaw, originalPitch;

    // Camera keyframe for smooth interpolation
    public static class CameraKeyframe {
        /**
         * Pose reached at the end of duration milliseconds using easeType; a shake or chromatic of
         * 0 leaves those effects to decay, and vignette defaults to 0.4.
         */
        public float yaw, pitch, roll, zoom;
        public long duration;
        public EaseType easeType;
        public float shake;
        public float chromatic;
        public float vignette;
        /**
         * When true, updateCameraPath aims at the stored point instead of using yaw and pitch; the
         * constructor and fixedAngle both set it false.
         */
        public boolean lookAtZombie;
        public double offsetX, offsetY, offsetZ;
        public boolean useOffset;

        public CameraKeyframe(float yaw, float pitch, float zoom, long duration, EaseType ease) {
            this.yaw = yaw;
            this.pitch = pitch;
            this.roll = 0;
            this.zoom = zoom;
            this.duration = duration;
            this.easeType = ease;
            this.shake = 0;
            this.chromatic = 0;
            this.vignette = 0.4f;
            this.lookAtZombie = false;
            this.useOffset = false;
        }

        /**
         * Setters return this so they chain onto the constructor.
         */
        public CameraKeyframe withShake(float s) { this.shake = s; return this; }
        public CameraKeyframe withChromatic(float c) { this.chromatic = c; return this; }
        public CameraKeyframe withVignette(float v) { this.vignette = v; return this; }
        public CameraKeyframe withRoll(float r) { this.roll = r; return this; }
        public CameraKeyframe fixedAngle() { this.lookAtZombie = false; return this; }
        public CameraKeyframe withOffset(double x, double y, double z) {
            this.offsetX = x; this.offsetY = y; this.offsetZ = z; this.useOffset = true;
            return this;
        }
    }

    public enum EaseType {
        LINEAR, EASE_IN, EASE_OUT, EASE_IN_OUT, BOUNCE, ELASTIC, BACK, CUBIC, SMOOTH
    }

    /**
     * Returns early if mc.f_91074_ is null. Otherwise it resets every effect, records how
     * mc.f_91074_ was facing, points the camera straight at the stored point so the first keyframe
     * blends from there, then builds the path.
     */
    public static void startCutscene(double x, double y, double z, int entityId) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return;

        inCutscene = true;
        zombieX = x;
        zombieY = y;
        zombieZ = z;
        zombieEntityId = entityId;
        cutsceneStartTime = System.currentTimeMillis();

        letterboxProgress = 0;
        vignetteIntensity = 0;
        zoomLevel = 1.0f;
        targetZoom = 1.0f;
        shakeIntensity = 0;
        // Starts fully black; tick lowers it by 0.075 per call, clearing after 14 calls.
        fadeProgress = 1.0f;
        fadingIn = true;
        chromaAberration = 0;
        filmGrain = 0.03f;
        pulseEffect = 0;
        cameraRoll = 0;
        targetRoll = 0;

        // Read before m_92157_ is handed FIRST_PERSON below, so endCutscene can pass the earlier
        // value back.
        originalCameraType = mc.f_91066_.m_92176_();
        originalYaw = mc.f_91074_.m_146908_();
        originalPitch = mc.f_91074_.m_146909_();

        double dx = zombieX - mc.f_91074_.m_20185_();
        // Vertical gap from m_20186_ plus m_20192_ of mc.f_91074_ up to zombieY + 1.6.
        double dy = (zombieY + 1.6) - (mc.f_91074_.m_20186_() + mc.f_91074_.m_20192_());
        double dz = zombieZ - mc.f_91074_.m_20189_();
        double horizDist = Math.sqrt(dx * dx + dz * dz);

        // atan2(-dx, dz) in degrees: a point straight along +dz gives yaw 0 and one along +dx
        // gives -90. Pitch is negative when the point is higher, because dy is negated.
        cameraYaw = (float) (Math.atan2(-dx, dz) * (180.0 / Math.PI));
        cameraPitch = (float) (Math.atan2(-dy, horizDist) * (180.0 / Math.PI));
        targetYaw = cameraYaw;
        targetPitch = cameraPitch;

        // currentSegment and segmentStartTime are reset after the list is built, so the first
        // keyframe's timer starts at this moment.
        buildCinematicSequence(mc);
        currentSegment = 0;
        segmentStartTime = System.currentTimeMillis();

        mc.f_91066_.m_92157_(CameraType.FIRST_PERSON);
    }

    /**
     * Five keyframes lasting 8.5 seconds in total (2000 + 1500 + 1200 + 1800 + 2000 ms), each yaw
     * offset from the bearing to the stored point; once the last one finishes the path stays on it
     * until endCutscene.
     */
    private static void buildCinematicSequence(Minecraft mc) {
        keyframes.clear();

        double px = mc.f_91074_.m_20185_();
        double py = mc.f_91074_.m_20186_() + mc.f_91074_.m_20192_();
        double pz = mc.f_91074_.m_20189_();
        double dx = zombieX - px;
        double dz = zombieZ - pz;
        float baseYaw = (float) (Math.atan2(-dx, dz) * (180.0 / Math.PI));

        // Phase 1: Opening - far establishing dramatic shot
        keyframes.add(new CameraKeyframe(baseYaw - 30, 15, 0.8f, 2000, EaseType.EASE_OUT)
            .withVignette(0.6f).withChromatic(0.015f));

        // Phase 2: Approach - zoom in smoothly
        keyframes.add(new CameraKeyframe(baseYaw, 0, 1.0f, 1500, EaseType.SMOOTH)
            .withVignette(0.45f));

        // Phase 3: Face reveal - close-up with shake
        keyframes.add(new CameraKeyframe(baseYaw, -5, 1.4f, 1200, EaseType.BACK)
            .withVignette(0.65f).withShake(0.08f).withChromatic(0.02f));

        // Phase 4: Orbit dramatic angle
        keyframes.add(new CameraKeyframe(baseYaw + 5, 2, 1.1f, 1800, EaseType.EASE_IN_OUT)
            .withVignette(0.4f));

        // Phase 5: Final pull back for context
        keyframes.add(new CameraKeyframe(baseYaw - 15, 0, 1.05f, 2000, EaseType.SMOOTH)
            .withVignette(0.35f));
    }

    /**
     * Replaces the path with one keyframe chosen by angle; because segment 0 blends from the live
     * camera values, it starts from wherever the camera is. An angle outside 0 to 5 leaves the
     * list empty, so tick stops moving the targets and the camera settles in place, but the shake
     * and pulse below still fire.
     */
    public static void setCameraAngle(int angle) {
        if (!inCutscene) return;
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return;

        double px = mc.f_91074_.m_20185_();
        double py = mc.f_91074_.m_20186_() + mc.f_91074_.m_20192_();
        double pz = mc.f_91074_.m_20189_();
        double dx = zombieX - px;
        double dz = zombieZ - pz;
        float baseYaw = (float) (Math.atan2(-dx, dz) * (180.0 / Math.PI));

        keyframes.clear();
        currentSegment = 0;
        segmentStartTime = System.currentTimeMillis();

        switch (angle) {
            case 0: // Normal - eye level, smooth
                keyframes.add(new CameraKeyframe(baseYaw, 0, 1.0f, 600, EaseType.EASE_OUT)
                    .withVignette(0.35f));
                break;
            case 1: // Side - dramatic profile shot
                keyframes.add(new CameraKeyframe(baseYaw - 40, 8, 1.15f, 800, EaseType.SMOOTH)
                    .withVignette(0.5f));
                break;
            case 2: // Close - intense face with effects
                keyframes.add(new CameraKeyframe(baseYaw, -8, 1.6f, 500, EaseType.BACK)
                    .withVignette(0.75f).withShake(0.15f).withChromatic(0.025f));
                break;
            case 3: // Top - bird's eye dramatic
                keyframes.add(new CameraKeyframe(baseYaw - 20, 20, 0.6f, 1000, EaseType.EASE_OUT)
                    .withVignette(0.4f));
                break;
            case 4: // Low - hero shot with roll
                keyframes.add(new CameraKeyframe(baseYaw - 25, 10, 1.2f, 700, EaseType.EASE_IN_OUT)
                    .withVignette(0.6f).withRoll(18).withChromatic(0.02f));
                break;
            case 5: // Over shoulder - noir feel
                keyframes.add(new CameraKeyframe(baseYaw, -30, 1.1f, 900, EaseType.EASE_OUT)
                    .withVignette(0.55f));
                break;
        }
        // triggerShake keeps the larger of the current and new value, so a stronger running shake
        // is not cut short.
        triggerShake(0.12f);
        triggerPulse(0.25f);
    }

    /**
     * Effect rates step by a fixed dt of 0.05 per call, whereas keyframe progress is measured in
     * wall-clock milliseconds.
     */
    public static void tick() {
        if (!inCutscene) return;
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return;

        float dt = 0.05f;
        long now = System.currentTimeMillis();

        // Reaches 1 after 8 calls, at 0.125 per call.
        letterboxProgress = Math.min(1.0f, letterboxProgress + dt * 2.5f);

        if (fadingIn && fadeProgress > 0) {
            fadeProgress = Math.max(0, fadeProgress - dt * 1.5f);
        }

        // Per call, shake drops by 0.04, pulse by 0.1 and chromatic by 0.01, each floored at 0.
        shakeIntensity = Math.max(0, shakeIntensity - dt * 0.8f);
        pulseEffect = Math.max(0, pulseEffect - dt * 2.0f);
        chromaAberration = Math.max(0, chromaAberration - dt * 0.2f);

        // The bound check lets an empty list, as after an unknown setCameraAngle value, skip path
        // updates.
        if (!keyframes.isEmpty() && currentSegment < keyframes.size()) {
            updateCameraPath(now, mc);
        }

        // Smooth camera interpolation
        float smoothing = 0.15f;
        // Each value closes 15% of its remaining gap per call (roll 30%, zoom 22.5%), which
        // smooths the eased path further; yaw uses lerpAngle so it turns the short way across
        // ±180.
        cameraYaw = lerpAngle(smoothing, cameraYaw, targetYaw);
        cameraPitch = Mth.m_14179_(smoothing, cameraPitch, targetPitch);
        cameraRoll = Mth.m_14179_(smoothing * 2, cameraRoll, targetRoll);
        zoomLevel = Mth.m_14179_(smoothing * 1.5f, zoomLevel, targetZoom);

        // Apply procedural shake
        if (shakeIntensity > 0) {
            // Products of sines at unrelated frequencies give an irregular wobble of up to 4 ×
            // shake degrees of yaw and 3 × shake of pitch. It is added after smoothing, so the
            // next call smooths from the shaken value.
            double t = now * 0.001;
            float shakeX = (float) (Math.sin(t * 23) * Math.cos(t * 17)) * shakeIntensity * 4;
            float shakeY = (float) (Math.cos(t * 29) * Math.sin(t * 13)) * shakeIntensity * 3;
            cameraYaw += shakeX;
            cameraPitch += shakeY;
        }

        // Pitch is passed with -89 and 89 to Mth.m_14036_ only after the shake has been added.
        cameraPitch = Mth.m_14036_(cameraPitch, -89.0f, 89.0f);
        updateZombieFacing(mc);
    }

    /**
     * Moves the targets from the previous keyframe's pose to the current one by the eased
     * progress. Segment 0 starts from the live camera values, which change every call, so its
     * start point drifts with the camera. When progress reaches 1, the next segment begins at now;
     * on the last segment progress stays at 1 and the targets hold.
     */
    private static void updateCameraPath(long now, Minecraft mc) {
        CameraKeyframe target = keyframes.get(currentSegment);
        long elapsed = now - segmentStartTime;
        // For example, 600 ms into a 1200 ms keyframe gives 0.5.
        float progress = Math.min(1.0f, (float) elapsed / target.duration);

        float eased = applyEasing(progress, target.easeType);

        // Get previous keyframe values for interpolation
        float prevYaw, prevPitch, prevRoll, prevZoom, prevVignette;
        if (currentSegment > 0) {
            CameraKeyframe prev = keyframes.get(currentSegment - 1);
            prevYaw = prev.yaw;
            prevPitch = prev.pitch;
            prevRoll = prev.roll;
            prevZoom = prev.zoom;
            prevVignette = prev.vignette;
        } else {
            prevYaw = cameraYaw;
            prevPitch = cameraPitch;
            prevRoll = cameraRoll;
            prevZoom = zoomLevel;
            prevVignette = vignetteIntensity;
        }

        // Smoothly interpolate to target
        if (target.lookAtZombie) {
            double dx = zombieX - mc.f_91074_.m_20185_();
            double dy = (zombieY + 1.6) - (mc.f_91074_.m_20186_() + mc.f_91074_.m_20192_());
            double dz = zombieZ - mc.f_91074_.m_20189_();
            double horizDist = Math.sqrt(dx * dx + dz * dz);
            float lookYaw = (float) (Math.atan2(-dx, dz) * (180.0 / Math.PI));
            float lookPitch = (float) (Math.atan2(-dy, horizDist) * (180.0 / Math.PI));
            targetYaw = lerpAngle(eased, prevYaw, lookYaw);
            targetPitch = Mth.m_14179_(eased, prevPitch, lookPitch);
        } else {
            targetYaw = lerpAngle(eased, prevYaw, target.yaw);
            targetPitch = Mth.m_14179_(eased, prevPitch, target.pitch);
        }
        targetRoll = Mth.m_14179_(eased, prevRoll, target.roll);
        targetZoom = Mth.m_14179_(eased, prevZoom, target.zoom);
        vignetteIntensity = Mth.m_14179_(eased, prevVignette, target.vignette);

        // Keeps shake at no less than the keyframe value scaled from 100% down to 70% as progress
        // grows: 0.08 gives 0.08 at the start and 0.056 at the end.
        if (target.shake > 0) shakeIntensity = Math.max(shakeIntensity, target.shake * (1 - progress * 0.3f));
        if (target.chromatic > 0) chromaAberration = Math.max(chromaAberration, target.chromatic);

        if (progress >= 1.0f && currentSegment < keyframes.size() - 1) {
            currentSegment++;
            segmentStartTime = now;
        }
    }

    /**
     * Maps progress from 0 to 1 onto an eased fraction that also runs from 0 to 1. BACK rises
     * above 1 part-way (about 1.047 at t = 0.8) and ELASTIC dips below 0 (-0.25 at t = 0.9), so
     * interpolated values can overshoot.
     */
    private static float applyEasing(float t, EaseType type) {
        return switch (type) {
            case LINEAR -> t;
            case EASE_IN -> t * t;
            case EASE_OUT -> 1 - (1 - t) * (1 - t);
            case EASE_IN_OUT -> t < 0.5f ? 2 * t * t : 1 - (float) Math.pow(-2 * t + 2, 2) / 2;
            case SMOOTH -> t * t * (3 - 2 * t); // Smoothstep
            case BOUNCE -> {
                float b = 0;
                if (t < 1 / 2.75f) b = 7.5625f * t * t;
                else if (t < 2 / 2.75f) { t -= 1.5f / 2.75f; b = 7.5625f * t * t + 0.75f; }
                else if (t < 2.5f / 2.75f) { t -= 2.25f / 2.75f; b = 7.5625f * t * t + 0.9375f; }
                else { t -= 2.625f / 2.75f; b = 7.5625f * t * t + 0.984375f; }
                yield b;
            }
            case ELASTIC -> t == 0 ? 0 : t == 1 ? 1 : (float) (-Math.pow(2, 10 * t - 10) * Math.sin((t * 10 - 10.75) * (2 * Math.PI) / 3));
            case BACK -> { float c1 = 1.70158f, c3 = c1 + 1; yield 1 + c3 * (float) Math.pow(t - 1, 3) + c1 * (float) Math.pow(t - 1, 2); }
            case CUBIC -> t < 0.5f ? 4 * t * t * t : 1 - (float) Math.pow(-2 * t + 2, 3) / 2;
        };
    }

    /**
     * Moves angle a toward b by fraction t the shorter way round. Java's % keeps the dividend's
     * sign, hence the +360: a = 170 and b = -170 give -160 % 360 - 180 = -340, corrected to 20, so
     * the result is 170 + 20t rather than a 340-degree swing.
     */
    private static float lerpAngle(float t, float a, float b) {
        float diff = (b - a + 180) % 360 - 180;
        if (diff < -180) diff += 360;
        return a + diff * t;
    }

    /**
     * Turns the entity with id zombieEntityId toward mc.f_91074_ by 10% of the gap per call; if
     * the id finds nothing or finds something that is not a Zombie, nothing changes. The same yaw
     * goes to m_146922_, f_19859_, m_5618_ and m_5616_ so all of them agree.
     */
    private static void updateZombieFacing(Minecraft mc) {
        if (mc.f_91073_ == null || mc.f_91074_ == null) return;
        Entity entity = mc.f_91073_.m_6815_(zombieEntityId);
        if (entity instanceof Zombie zombie) {
            double dx = mc.f_91074_.m_20185_() - zombie.m_20185_();
            double dz = mc.f_91074_.m_20189_() - zombie.m_20189_();
            float targetYaw = (float) (Math.atan2(-dx, dz) * (180.0 / Math.PI));
            float newYaw = lerpAngle(0.1f, zombie.m_146908_(), targetYaw);
            zombie.m_146922_(newYaw);
            zombie.f_19859_ = newYaw;
            zombie.m_5618_(newYaw);
            zombie.m_5616_(newYaw);
        }
    }

    /**
     * Writes the saved rotation back through the setters and also to f_19859_ and f_19860_. Fields
     * not cleared here, such as targetZoom, pulseEffect, fadingIn and filmGrain, are reset by the
     * next startCutscene.
     */
    public static void endCutscene() {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ != null) {
            mc.f_91074_.m_146922_(originalYaw);
            mc.f_91074_.m_146926_(originalPitch);
            mc.f_91074_.f_19859_ = originalYaw;
            mc.f_91074_.f_19860_ = originalPitch;
            mc.f_91066_.m_92157_(originalCameraType);
        }
        inCutscene = false;
        letterboxProgress = 0;
        vignetteIntensity = 0;
        zoomLevel = 1.0f;
        shakeIntensity = 0;
        fadeProgress = 0;
        chromaAberration = 0;
        cameraRoll = 0;
        keyframes.clear();
        ClientDialogueHandler.clearAll();
    }

    /**
     * Each trigger keeps the larger of the current and requested value, so a weaker request never
     * weakens an active effect; tick then decays it.
     */
    public static void triggerShake(float intensity) { shakeIntensity = Math.max(shakeIntensity, intensity); }
    public static void triggerPulse(float intensity) { pulseEffect = Math.max(pulseEffect, intensity); }
    public static void triggerChromatic(float intensity) { chromaAberration = Math.max(chromaAberration, intensity); }

    // Getters
    public static float getCameraYaw() { return cameraYaw; }
    public static float getCameraPitch() { return cameraPitch; }
    public static float getCameraRoll() { return cameraRoll; }
    public static boolean isInCutscene() { return inCutscene; }
    public static int getZombieEntityId() { return zombieEntityId; }
    public static Vec3 getZombiePos() { return new Vec3(zombieX, zombieY, zombieZ); }
    public static float getLetterboxProgress() { return letterboxProgress; }
    public static float getVignetteIntensity() { return vignetteIntensity; }
    public static float getZoomLevel() { return zoomLevel; }
    public static float getFadeProgress() { return fadeProgress; }
    public static float getShakeIntensity() { return shakeIntensity; }
    public static float getChromaAberration() { return chromaAberration; }
    public static float getFilmGrain() { return filmGrain; }
    public static float getPulseEffect() { return pulseEffect; }
    /**
     * setFadeOut removes the black cover at once, while startFadeOut only stops tick from lowering
     * fadeProgress and leaves its current value.
     */
    public static void setFadeOut() { fadingIn = false; fadeProgress = 0; }
    public static void startFadeOut() { fadingIn = false; }
}
