package com.example.wezesha.ui.screens.unauthenticated
