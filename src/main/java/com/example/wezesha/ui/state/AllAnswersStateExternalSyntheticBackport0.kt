package com.example.wezesha.ui.state
