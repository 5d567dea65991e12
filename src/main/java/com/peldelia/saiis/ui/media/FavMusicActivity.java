/*
 * Empty activity whose layout is inflated by its subclass FavMusicActivity_.
 */
package com.peldelia.saiis.ui.media;

import android.support.v7.app.AppCompatActivity;

import com.peldelia.saiis.R;

import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_fav_music)
public class FavMusicActivity  extends AppCompatActivity {
}
