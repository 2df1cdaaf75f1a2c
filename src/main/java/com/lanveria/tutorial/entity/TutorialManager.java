/*
 * Keeps the tutorial's shared state in one lazily created instance: the seated players, the rule
 * texts, queued Animation2 objects, a list of pending items and the pot. Callers walk the
 * animation queue through playAnimations with an AnimationVisitor and prune entries whose finished
 * flag is set with removeFinishedAnimations. Both of these and clearAnimations lock the animation
 * list itself. reset empties players, pending items, animations and pot but keeps the rules.
 * clearAll also empties the rules, which then stay empty until setRules supplies a new list.
 */
package com.lanveria.tutorial.entity;

import android.content.res.Resources;

import com.lanveria.common.LanveriaApp;
import com.lanveria.fbid.R;
import com.lanveria.tutorial.animation.Animation2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Lists other than players are raw, so their element types are only enforced by the casts in the methods that read them.
 */
public class TutorialManager {
    /**
     * Created on the first getInstance call and then kept; clearAll and reset empty its contents
     * but never replace it.
     */
    private static TutorialManager instance;
    private List<TutorialPlayer>   players;
    private List                   rules;
    private List                   animations;
    private List                   pendingItems;
    private long                   pot;

    public TutorialManager() {
        players = new ArrayList();
        rules = new ArrayList();
        animations = new ArrayList();
        pendingItems = new ArrayList();
        // Loads rule01 through rule48 in order, so getRules().get(0) is rule01's text and get(47)
        // is rule48's; a rule added to the resources also needs a line here.
        Resources resources = LanveriaApp.getInstance().getResources();
        rules.add(resources.getString(R.string.rule01));
        rules.add(resources.getString(R.string.rule02));
        rules.add(resources.getString(R.string.rule03));
        rules.add(resources.getString(R.string.rule04));
        rules.add(resources.getString(R.string.rule05));
        rules.add(resources.getString(R.string.rule06));
        rules.add(resources.getString(R.string.rule07));
        rules.add(resources.getString(R.string.rule08));
        rules.add(resources.getString(R.string.rule09));
        rules.add(resources.getString(R.string.rule10));
        rules.add(resources.getString(R.string.rule11));
        rules.add(resources.getString(R.string.rule12));
        rules.add(resources.getString(R.string.rule13));
        rules.add(resources.getString(R.string.rule14));
        rules.add(resources.getString(R.string.rule15));
        rules.add(resources.getString(R.string.rule16));
        rules.add(resources.getString(R.string.rule17));
        rules.add(resources.getString(R.string.rule18));
        rules.add(resources.getString(R.string.rule19));
        rules.add(resources.getString(R.string.rule20));
        rules.add(resources.getString(R.string.rule21));
        rules.add(resources.getString(R.string.rule22));
        rules.add(resources.getString(R.string.rule23));
        rules.add(resources.getString(R.string.rule24));
        rules.add(resources.getString(R.string.rule25));
        rules.add(resources.getString(R.string.rule26));
        rules.add(resources.getString(R.string.rule27));
        rules.add(resources.getString(R.string.rule28));
        rules.add(resources.getString(R.string.rule29));
        rules.add(resources.getString(R.string.rule30));
        rules.add(resources.getString(R.string.rule31));
        rules.add(resources.getString(R.string.rule32));
        rules.add(resources.getString(R.string.rule33));
        rules.add(resources.getString(R.string.rule34));
        rules.add(resources.getString(R.string.rule35));
        rules.add(resources.getString(R.string.rule36));
        rules.add(resources.getString(R.string.rule37));
        rules.add(resources.getString(R.string.rule38));
        rules.add(resources.getString(R.string.rule39));
        rules.add(resources.getString(R.string.rule40));
        rules.add(resources.getString(R.string.rule41));
        rules.add(resources.getString(R.string.rule42));
        rules.add(resources.getString(R.string.rule43));
        rules.add(resources.getString(R.string.rule44));
        rules.add(resources.getString(R.string.rule45));
        rules.add(resources.getString(R.string.rule46));
        rules.add(resources.getString(R.string.rule47));
        rules.add(resources.getString(R.string.rule48));
    }

    public static TutorialManager getInstance() {
        if (instance == null)
            instance = new TutorialManager();
        return instance;
    }

    public void addAnimation(Animation2 animation) {
        // Appends to the end, so playAnimations visits animations in the order they were added.
        animations.add(animation);
    }

    // Stops at the first animation for which the callback returns false.
    public void playAnimations(AnimationVisitor animationCallback) {
        // size() is read on every pass, so animations added from inside the callback are also
        // visited. The lock keeps a clear from the touch thread out of the loop.
        synchronized (animations) {
            for (int i = 0; i < animations.size(); i++) {
                // i is the index at the time of the visit; a removeFinishedAnimations run between
                // passes renumbers the later entries.
                boolean b = animationCallback.visit(i,
                        (Animation2) animations.get(i));
                if (b == false)
                    break;
            }
        }
    }

    public void addPlayer(TutorialPlayer tutorialPlayer) {
        players.add(tutorialPlayer);
    }

    public void setPendingItems(ArrayList pendingItems) {
        // Stores the caller's list itself, so later changes made by either side, including
        // clearPendingItems, are seen by both.
        this.pendingItems = pendingItems;
    }

    public void clearAll() {
        players.clear();
        // Clears the list in place, so any caller still holding the list from getRules sees it
        // empty too.
        rules.clear();
        clearAnimations();
        pendingItems.clear();
        pot = 0;
    }

    public List<TutorialPlayer> getPlayers() {
        // Returns the live list, which reset empties through this same getter.
        return players;
    }

    public List getRules() {
        return rules;
    }

    public long getPot() {
        return pot;
    }

    public int getAnimationCount() {
        // Reads the size without the lock, so the count can change right after it is returned if
        // another thread adds or prunes.
        return animations.size();
    }

    public void clearAnimations() {
        synchronized (animations) {
            animations.clear();
        }
    }

    /**
     * Iterator.remove is used so entries can be dropped during the loop without a
     * ConcurrentModificationException. The lock is on the list itself, as in playAnimations and
     * clearAnimations; addAnimation does not take it.
     */
    public void removeFinishedAnimations() {
        synchronized (animations) {
            Iterator iter = animations.iterator();
            while (iter.hasNext()) {
                Animation2 animation = (Animation2) iter.next();
                // Only entries whose public finished field is true are dropped; unfinished ones
                // keep their relative order.
                if (animation.finished == true)
                    iter.remove();
            }
        }
    }

    public List getPendingItems() {
        return pendingItems;
    }

    public void clearPendingItems() {
        pendingItems.clear();
    }

    public void reset() {
        // Each step empties state in place; the rule list and the instance itself are left
        // untouched.
        clearPendingItems();
        setPot(0);
        getPlayers().clear();
        clearAnimations();
    }

    public void setPlayers(List players) {
        // Replaces the list reference, so the caller's list becomes the one getPlayers returns and
        // reset clears.
        this.players = players;
    }

    public void setPot(long pot) {
        this.pot = pot;
    }

    public void setRules(List rules) {
        this.rules = rules;
    }

    public void replacePendingItems(List pendingItems) {
        // Same effect as setPendingItems, but it accepts any List rather than only an ArrayList.
        this.pendingItems = pendingItems;
    }
}
