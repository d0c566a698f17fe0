package com.seltano.mobileid;

/**
 * The main screen under the name that the login screen opens.
 */
public class ParentActivity_NEW extends ParentActivity {
}
