package extensions

/** 1 for true, 0 for false, as the API's query flags take them. */
fun Boolean.toInt(): Int = if (this) 1 else 0
