package adapters

import app.navigation.BaseSceneFragment

// Closes a scene once its work is done: it leaves the back stack.
fun BaseSceneFragment.finishScene() = popBackStack()
