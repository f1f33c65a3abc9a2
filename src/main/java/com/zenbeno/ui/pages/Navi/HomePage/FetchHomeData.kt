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
            val home = response.data
            if(home.hotTheme != null){
                // The games list is shuffled before storing, so later readers see the new order.
                home.hotTheme?.games = home.hotTheme?.games?.shuffled()
            }
            // homeData is assigned before the refresh calls, so they work from the new response.
            viewModel.homeData.value = home
            viewModel.refreshHotTheme()   //刷新热门主题
            viewModel.refreshLatestGames()  //刷新最新游戏

            // randomOrNull() is only called when the list is non-null; an empty list yields null.
            val ads = home.ads

            //1. get a ad
            viewModel.adState.value = ads?.randomOrNull()

            //2. qr code
            QrCodeManager.qrCodeContent = home.qrCodePermalink ?: ""

            viewModel.loadingState.value = LoadingState.FINISHED
        }
        is ApiResponse.Failure->{
            viewModel.loadingState.value = LoadingState.FAILED
        }
    }
}
