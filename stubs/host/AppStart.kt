// The start: plays the device (Robolectric) and the news site (the stand-in server) for the app.
