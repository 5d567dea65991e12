// Stand-in for the Agora signalling SDK (io.agora), which no registry serves.
package io.agora;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * In-process signalling: every client logged in through this class is listed by account, so messages
 * and invites reach a peer logged in to the same process. Callbacks arrive on the main thread.
 */
public class AgoraAPIOnlySignal implements IAgoraAPI {
    /** Error code for a peer that is not logged in, or a sender that is not. */
    static final int ECODE_PEER_OFFLINE = 208;
    private static final Map<String, AgoraAPIOnlySignal> ONLINE = new HashMap<>();
    private static int nextUid = 1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile ICallBack callback;
    private String account;
    private int uid;

    /** Each call gives a client of its own, so two accounts can talk within one process. */
    public static AgoraAPIOnlySignal getInstance(Context context, String appId) {
        return new AgoraAPIOnlySignal();
    }

    @Override
    public void callbackSet(ICallBack callback) {
        this.callback = callback;
    }

    @Override
    public void login2(String appId, String account, String token, int uid, String deviceId, int retryTimeInS, int retryCount) {
        final int myUid;
        synchronized (ONLINE) {
            if (this.account != null && ONLINE.get(this.account) == this) {
                ONLINE.remove(this.account);
            }
            this.account = account;
            this.uid = uid != 0 ? uid : nextUid++;
            ONLINE.put(account, this);
            myUid = this.uid;
        }
        post(new Call() {
            public void on(ICallBack cb) {
                cb.onLoginSuccess(myUid, 0);
            }
        });
    }

    @Override
    public void logout() {
        synchronized (ONLINE) {
            if (account == null) {
                return;
            }
            if (ONLINE.get(account) == this) {
                ONLINE.remove(account);
            }
            account = null;
        }
        post(new Call() {
            public void on(ICallBack cb) {
                cb.onLogout(0);
            }
        });
    }

    @Override
    public void messageInstantSend(String toAccount, int toUid, final String msg, final String msgID) {
        final AgoraAPIOnlySignal peer = peer(toAccount);
        if (peer == null) {
            post(new Call() {
                public void on(ICallBack cb) {
                    cb.onMessageSendError(msgID, ECODE_PEER_OFFLINE);
                }
            });
            return;
        }
        final String from = account;
        final int fromUid = uid;
        peer.post(new Call() {
            public void on(ICallBack cb) {
                cb.onMessageInstantReceive(from, fromUid, msg);
            }
        });
        post(new Call() {
            public void on(ICallBack cb) {
                cb.onMessageSendSuccess(msgID);
            }
        });
    }

    @Override
    public void queryUserStatus(final String queried) {
        final String status = peer(queried) != null ? "1" : "0";
        post(new Call() {
            public void on(ICallBack cb) {
                cb.onQueryUserStatusResult(queried, status);
            }
        });
    }

    @Override
    public void channelInviteUser2(final String channelID, final String toAccount, final String extra) {
        final AgoraAPIOnlySignal peer = peer(toAccount);
        if (peer == null) {
            post(new Call() {
                public void on(ICallBack cb) {
                    cb.onInviteFailed(channelID, toAccount, 0, ECODE_PEER_OFFLINE, extra);
                }
            });
            return;
        }
        final String from = account;
        final int fromUid = uid;
        final int peerUid = peer.uid;
        peer.post(new Call() {
            public void on(ICallBack cb) {
                cb.onInviteReceived(channelID, from, fromUid, extra);
            }
        });
        post(new Call() {
            public void on(ICallBack cb) {
                cb.onInviteReceivedByPeer(channelID, toAccount, peerUid);
            }
        });
    }

    /** The client logged in as the account, when this client is logged in too; else null. */
    private AgoraAPIOnlySignal peer(String peerAccount) {
        synchronized (ONLINE) {
            return account == null || peerAccount == null ? null : ONLINE.get(peerAccount);
        }
    }

    private interface Call {
        void on(ICallBack cb);
    }

    /** Delivers to the callback set at delivery time; without one the event is dropped. */
    private void post(final Call call) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ICallBack cb = callback;
                if (cb != null) {
                    call.on(cb);
                }
            }
        });
    }
}
