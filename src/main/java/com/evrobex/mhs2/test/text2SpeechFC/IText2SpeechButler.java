package com.evrobex.mhs2.test.text2SpeechFC;

/**
 * speak throws a package-private exception; outside code can catch it only as Exception.
 */
public interface IText2SpeechButler {
	/**
	 * speak contents in text form.
	 * 
	 * @param texts  - the contents need to be spoken in text
	 * @param breakIndicator - indicate the text2Speech engine should break the present speak 
	 */
	void speak(String[] texts, int breakIndicator) throws NoText2SpeechServiceException;
}
