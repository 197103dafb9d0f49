/*
 * A fragment with no UI that holds a set of SocialNetwork instances, at most one per class. It
 * forwards each lifecycle event and each activity result to every network it holds. The networks
 * map is not saved with the fragment's state, so an instance rebuilt by the fragment manager
 * starts empty; SocialNetworkHelper checks socialCount and adds the networks back.
 */
package com.gartavio.android.framework.social;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.gartavio.android.framework.social.callbacks.AccessTokenCallback;
import com.gartavio.android.framework.social.exceptions.SocialNetworkException;

import java.util.HashMap;
import java.util.Map;

public class SocialNetworkManager extends Fragment {

    /**
     * Соц.сети по их классу
     */
    public Map<Class<?>, SocialNetwork> networks;

    public SocialNetworkManager(){
        networks = new HashMap<>();
    }

    /**
     * добавляет соц.сеть к задаче. среди соцсетей не может быть одинаковых
     */
    public void add(SocialNetwork socialNetwork){
        // Null is rejected with SocialNetworkException, not stored.
        if (socialNetwork == null){
            throw new SocialNetworkException("Social Network can't be is null");
        }
        // The key is the runtime class, so a second instance of the same class throws, while two
        // different subclasses can both be added.
        if (!networks.containsKey(socialNetwork.getClass())){
            networks.put(socialNetwork.getClass(), socialNetwork);
            // Gives the network a way to reach the manager that now owns it.
            socialNetwork.socialNetworkManager = this;
        }else {
            throw new SocialNetworkException("Social Network " + socialNetwork.getClass().getSimpleName() + " already exists");
        }
    }

    /**
     * счетчик соц сетей
     */
    public int socialCount(){
        // Returns 0 for an instance the fragment manager rebuilt, which is the signal for
        // re-adding the networks.
        return networks.size();
    }

    /**
     * возвращает соц.сеть по значению её класса
     * @param socialClass класс соц.сети из SocialNetworkHelper
     */
    public SocialNetwork get(Class<?> socialClass) {
        // Returns null when no network of exactly this class is registered; a superclass or
        // interface key does not match.
        return networks.get(socialClass);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The requestCode is not checked, so every network sees every result and must ignore codes
        // it did not start.
        for (SocialNetwork network : networks.values()) {
            network.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (SocialNetwork network : networks.values()) {
            network.onCreate(savedInstanceState);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        for (SocialNetwork network : networks.values()) {
            network.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        for (SocialNetwork network : networks.values()) {
            network.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        for (SocialNetwork network : networks.values()) {
            network.onResume();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Each network writes its state into the bundle before the fragment's own state is saved.
        for (SocialNetwork network : networks.values()) {
            network.onSaveInstanceState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        for (SocialNetwork network : networks.values()) {
            network.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        for (SocialNetwork network : networks.values()) {
            network.onStop();
        }
    }
    /**
     * добавляет обработчик токена для соц.сетей
     *
     *
     * @param accessTokenCallback обработчик токена для всех соц.сетей
     */
    public void setAccessTokenCallback(@NonNull AccessTokenCallback accessTokenCallback){
        // Each network keeps a callback it already has, so this only fills in networks without
        // one. Networks added after this call get no callback from it.
        for (SocialNetwork network: networks.values()){
            network.setAccessTokenCallback(accessTokenCallback);
        }
    }

}
