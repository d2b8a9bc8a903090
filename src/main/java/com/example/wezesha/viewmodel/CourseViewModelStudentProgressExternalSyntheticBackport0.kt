package com.example.wezesha.viewmodel
