/*
 * Keeps the signed-in user's profile, email-check result, cart, orders and loyalty points in
 * memory for the whole process through one shared instance. Callers store a model with a setter
 * once it is loaded and read it back with the matching getter, which returns null until then.
 * nullifyAll resets every slot together.
 */
package com.jalrevel.chumbakecomapp.manager;

import com.jalrevel.chumbakecomapp.modal.bag.RightCartMenu_ShoppingBag;
import com.jalrevel.chumbakecomapp.modal.login.EmailCheck;
import com.jalrevel.chumbakecomapp.modal.profile.JalrevelApiProfile;
import com.jalrevel.chumbakecomapp.modal.profile.loyality.LoyalityPointsModal;
import com.jalrevel.chumbakecomapp.modal.profile.my_orders.MyOrdersModal;

public class JalrevelManager {
    private static volatile JalrevelManager jalrevelManager = null;

    /**
     * Each field starts null and holds whatever object its setter last received.
     */
    private JalrevelApiProfile jalrevelApiUserProfile;
    private EmailCheck emailCheckSession;

    private RightCartMenu_ShoppingBag rightCartMenu;
    private MyOrdersModal myOrders;
    private LoyalityPointsModal loyalityPoints;

    /**
     * Creates the instance on the first call and returns that same one afterwards. Its data lives
     * only in memory, so nothing survives a process restart.
     */
    public static JalrevelManager getInstance() {
        if (jalrevelManager != null) {
            return jalrevelManager;
        } else {
            jalrevelManager = new JalrevelManager();
            return jalrevelManager;
        }
    }

    // profile
    public void setJalrevelApiUserProfile(JalrevelApiProfile jalrevelApiUserProfile) {
        this.jalrevelApiUserProfile = jalrevelApiUserProfile;
    }

    public JalrevelApiProfile getJalrevelApiUserProfile() {
        return jalrevelApiUserProfile;
    }

    public void setEmailCheckSession(EmailCheck emailCheckSession) {
        this.emailCheckSession = emailCheckSession;
    }

    public EmailCheck getEmailCheckSession() {
        return emailCheckSession;
    }

    /**
     * Clears all five cached models, so each getter returns null until its setter is called again.
     */
    public void nullifyAll() {
        setJalrevelApiUserProfile(null);
        setEmailCheckSession(null);
        setRightCartMenu(null);
        /* profile modal*/
        setLoyalityPoints(null);
        setMyOrders(null);
    }

    // cart
    public void setRightCartMenu(RightCartMenu_ShoppingBag rightCartMenu) {
        this.rightCartMenu = rightCartMenu;
    }

    public RightCartMenu_ShoppingBag getRightCartMenu() {
        return rightCartMenu;
    }

    // my orders
    public void setMyOrders(MyOrdersModal myOrders) {
        this.myOrders = myOrders;
    }

    public MyOrdersModal getMyOrders() {
        return myOrders;
    }

    public void setLoyalityPoints(LoyalityPointsModal loyalityPoints) {
        this.loyalityPoints = loyalityPoints;
    }

    public LoyalityPointsModal getLoyalityPoints() {
        return loyalityPoints;
    }
}
