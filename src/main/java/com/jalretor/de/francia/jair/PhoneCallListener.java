/*
 * Pauses the shared MusicPlayer when a call rings or is answered, and resumes it when the phone
 * returns to idle, but only if this listener did the pausing. restartWhenIdle carries that fact
 * from one callback to the next.
 */
package com.jalretor.de.francia.jair;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

class PhoneCallListener extends PhoneStateListener {
	
	/**
	 * Set when ringing or off-hook stops playback and cleared once idle restarts it. Going from
	 * ringing to off-hook keeps it set, because the player is already stopped at off-hook.
	 */
	private boolean restartWhenIdle = false;
	// Skips the first state callback.
	private boolean notRunWhenStart = true;
	
	@Override
    public void onCallStateChanged(int state, String incomingNumber) {

		// Android reports the current state once, right after registration. Ignoring that callback
		// means a call already in progress at registration does not pause playback.
		if (notRunWhenStart)
		{
			notRunWhenStart = false;
		}
		else
		{
	        super.onCallStateChanged(state, incomingNumber);
	
	        switch (state) 
	        {
	                case TelephonyManager.CALL_STATE_IDLE:
	
	                        // Any exception from the player calls is caught and ignored, leaving
	                        // restartWhenIdle as it was.
	                        try 
	                        {
	                        	if (restartWhenIdle == true)
		                        {
		                        	MusicPlayer.playRealMediaPlayer();
		                        	
		                        	restartWhenIdle = false;
		                        }
	                        } 
	                        catch (Exception e) 
	                        {
							e.getMessage();
	                        }
	                        
	                        break;
	                case TelephonyManager.CALL_STATE_OFFHOOK:
	
	                        try 
	                        {
	                        	if (MusicPlayer.getMediaPlayer().isPlaying())
		                        {
		                        	MusicPlayer.stopRealMediaPlayer();
		                        	
		                        	restartWhenIdle = true;
		                        }
	                        } 
	                        catch (Exception e) 
	                        {
							e.getMessage();
	                        }
	                        break;
	
	                case TelephonyManager.CALL_STATE_RINGING:
	
	                        try 
	                        {
	                        	if (MusicPlayer.getMediaPlayer().isPlaying())
		                        {
		                        	MusicPlayer.stopRealMediaPlayer();
		                        	
		                        	restartWhenIdle = true;
		                        }
	                        } 
	                        catch (Exception e) 
	                        {
							e.getMessage();
	                        }
	                        break;
	        	}
		}
	}
}
