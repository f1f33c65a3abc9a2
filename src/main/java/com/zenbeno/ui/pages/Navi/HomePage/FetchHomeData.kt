package com.zenbeno.ui.pages.Navi.HomePage

import com.zenbeno.enumObject.LoadingState
import com.zenbeno.sharedPreference.QrCodeManager
import com.skydoves.sandwich.ApiResponse

/**
 * Both an Error and an Exception response mark loading as failed.
 */
suspend  fun fetchHomeData(viewModel: HomeVM){
    when(val response = viewModel.homeRepository.getHome()){
        is ApiResponse.Success ->{
            val response_ = response.data
            if(response_.hotTheme != null){
                // The games list is passed through b_2.i0 before storing, so later readers see the
                // converted list.
                response_.hotTheme?.games = response_.hotTheme?.games?.shuffled()
            }
            // homeData is assigned before the refresh calls, so they work from the new response.
            viewModel.homeData.value = response_
            viewModel.refreshHotTheme()   //刷新热门主题
            viewModel.refreshLatestGames()  //刷新最新游戏

            // randomOrNull() is only called when the list is non-null; an empty list yields null.
            val ads = response_.ads

            //1. get a ad
            viewModel.adState.value = ads?.randomOrNull()

            //2. qr code
            QrCodeManager.qrCodeContent = response_.qrCodePermalink ?: ""

            viewModel.loadingState.value = LoadingState.FINISHED
        }
        is ApiResponse.Failure->{
            viewModel.loadingState.value = LoadingState.FAILED
        }
    }
}
