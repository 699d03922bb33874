package com.sysalio.ui.recharge;

import android.os.Bundle;

import com.sysalio.mobclient.R;

/**
 * The game picker that GameCardActivity opens for a result: it hosts AllGameActivity.AllGameFragment, whose
 * tap on a game returns RESULT_OK with the game (and its products) under "gameInfo" and finishes this screen.
 */
public class GameTabActivity extends GameCardBaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_game_tab);
		super.onCreate(savedInstanceState);
		mServiceTitle.setText(R.string.main_select_game_card);
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.f_game_list, new AllGameActivity.AllGameFragment()).commit();
		}
	}
}
