/*
 * Package-private checked exception declared by the text-to-speech speak method.
 */
package com.evrobex.mhs2.test.text2SpeechFC;

@SuppressWarnings("serial")
class NoText2SpeechServiceException extends Exception {
	
}
