/*
 * Function0 whose behaviour is chosen by classId. With 0 it returns a placeholder FileMediaItem,
 * titled from an app string resource and pointing at the service's defaultPlayUrl. With any other
 * value it builds a PendingIntent that opens MainActivity at the screen and id of the player's
 * current track. It then installs that intent as the session activity, pushes it to each
 * qualifying connected controller, and returns Unit.
 */
package app.player4;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.RemoteException;

import androidx.media3.exoplayer.ExoPlayer;

import app.state.PlaybackTrack;
import app.state.PlayerBase;
import collect.Indices;
import com.garreno.app.ui.MainActivity;
import com.garreno.app.ui.lesson.lesson_detail.media.service.MediaService;
import com.garreno.persistence.model.FileMediaItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import mediasession.ActivityHolder;
import mediasession.ControllerInfo;
import mediasession.MediaSessionHolder;
import mediasession.PlayerWrapper;
import mediasession.SessionImpl;

import mediautil.Checks;
import mediautil.DesugarWrapper2;
import mediautil.Logger;

public final class SessionActivityProvider implements Function0 {
    public final int classId;
    public final MediaService service;

    public SessionActivityProvider(MediaService mediaService, int i) {
        this.classId = i;
        this.service = mediaService;
    }

    @Override
    public final Object invoke() {
        int i = this.classId;
        MediaService mediaService = this.service;
        switch (i) {
            case 0:
                int i2 = MediaService.defaultStartFlags;
                String title = mediaService.getApplicationContext().getResources().getString(2132017228);
                // Id -1, empty strings and zero numeric fields; only the title and defaultPlayUrl
                // carry data.
                return new FileMediaItem(-1, title, "", "", 0, mediaService.defaultPlayUrl, 0L, 0);
            default:
                int i3 = MediaService.defaultStartFlags;
                ExoPlayer player = mediaService.getPlayerViewModel().player;
                // With no player or no current track, both the screen and id extras are put as
                // null.
                PlaybackTrack currentTrack = player != null ? ((PlayerBase) player).getCurrentTrack() : null;
                Intent intent = new Intent(mediaService, MainActivity.class);
                intent.setFlags(268566528);
                String screen = null;
                if (currentTrack != null) {
                    BaseBundle baseBundle = currentTrack.mediaItem.extras;
                    // Missing extras read as type 0. Type 0 gives "lesson" and 1 gives "post". Any
                    // other type, such as the -1 written for an unknown type, gives an empty
                    // string.
                    int i4 = baseBundle != null ? baseBundle.getInt("current_media_type") : 0;
                    screen = i4 != 0 ? i4 != 1 ? "" : "post" : "lesson";
                }
                intent.putExtra("screen", screen);
                String id = currentTrack != null ? currentTrack.id : null;
                intent.putExtra("id", id);
                // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent,
                // so screen and id follow the latest track. FLAG_IMMUTABLE stops receivers from
                // altering it.
                PendingIntent activity = PendingIntent.getActivity(mediaService, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                if (activity != null) {
                    MediaSessionHolder session = mediaService.session;
                    if (session != null) {
                        // On SDK 31 and above, the PendingIntent is checked to be an activity
                        // intent before it is stored.
                        if (DesugarWrapper2.SDK_INT >= 31) {
                            Checks.checkArgument(activity.isActivity());
                        }
                        SessionImpl sessionImpl = session.impl;
                        sessionImpl.sessionActivity = activity;
                        PlayerWrapper playerWrapper = sessionImpl.session;
                        Indices controllers = playerWrapper.getCurrentTracks().toIndices();
                        for (int i5 = 0; i5 < controllers.size(); i5++) {
                            ControllerInfo controller = (ControllerInfo) controllers.get(i5);
                            // A controller gets the activity only with interface version 3 or
                            // higher and after passing the trusted-permission check.
                            if (controller.interfaceVersion >= 3 && playerWrapper.permissions.isTrusted(controller)) {
                                sessionImpl.addController(controller, new ActivityHolder(activity));
                                // The remote call happens only if the controller is still
                                // registered after addController. A RemoteException is logged, not
                                // rethrown, so the loop moves on to the next controller.
                                if (sessionImpl.hasController(controller)) {
                                    try {
                                        // Lets the compiler accept the RemoteException handler below.
                                        if (false) {
                                            throw (RemoteException) null;
                                        }
                                        sessionImpl.controllerHolder.stub.setSessionActivity(0, activity);
                                    } catch (RemoteException e) {
                                        Logger.warn("MediaSessionImpl", "Exception in using media1 API", e);
                                    }
                                }
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
